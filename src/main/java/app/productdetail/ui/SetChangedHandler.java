/*
 * Reacts to a Set update by calling updateShopView on the fragment; the argument is cast to Set,
 * so a non-Set throws ClassCastException, but only the notification itself matters.
 */
package app.productdetail.ui;

import java.util.Set;

import com.valvilio.shopping.productdetail.ProductDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetChangedHandler implements Function1 {
    public final ProductDetailFragment fragment;

    public SetChangedHandler(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Set set = (Set) obj;
        this.fragment.updateShopView();
        return Unit.INSTANCE;
    }
}
