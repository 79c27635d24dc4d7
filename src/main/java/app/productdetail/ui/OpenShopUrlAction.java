/*
 * Opens the shop's top page from the product detail screen, using the shop URL read from the
 * fragment's view model at click time.
 */
package app.productdetail.ui;

import android.content.Context;

import app.deeplink.ActivityLauncher;

import com.valvilio.shopping.productdetail.ProductDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenShopUrlAction implements Function0<Unit> {
    public final ProductDetailFragment fragment;
    public final Context context;

    public OpenShopUrlAction(Context context, ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        String shopCode = this.fragment.getViewModel().getShopUrl();
        // With no shop URL (null) the click is ignored, so ActivityLauncher is only called with a
        // non-null code.
        if (shopCode != null) {
            ActivityLauncher.INSTANCE.openShopTop(this.context, shopCode);
        }
        return Unit.INSTANCE;
    }
}
