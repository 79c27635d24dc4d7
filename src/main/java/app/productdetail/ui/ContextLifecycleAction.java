/*
 * Composable content lambda that renders ProductDetailComposables.ShopTabsSection with the
 * context, the product view model and the z_2 value stored as lifecycleOwner, all captured at
 * construction, using the Composer passed to invoke.
 */
package app.productdetail.ui;

import android.content.Context;

import com.valvilio.shopping.productdetail.ProductDetailViewModel;

import runtime.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContextLifecycleAction implements Function2 {
    public final Context context;
    public final ProductDetailViewModel viewModel;
    public final androidx.lifecycle.z_2 lifecycleOwner;

    public ContextLifecycleAction(Context context, ProductDetailViewModel productDetailViewModel, androidx.lifecycle.z_2 z_2Var, int i) {
        this.context = context;
        this.viewModel = productDetailViewModel;
        this.lifecycleOwner = z_2Var;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags come from ChangedFlags.update(1) on every call; the second argument must be a
        // non-null Integer or the cast and getClass call throw, but its value does not affect the
        // flags.
        int flags = ChangedFlags.update(1);
        ProductDetailComposables.ShopTabsSection(this.context, this.viewModel, this.lifecycleOwner, composer, flags);
        return Unit.INSTANCE;
    }
}
