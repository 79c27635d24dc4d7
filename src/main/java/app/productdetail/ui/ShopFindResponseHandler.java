/*
 * Handles a shop lookup response by refreshing the fragment's shop view through updateShopView;
 * the response is only cast to MerchantShopFindResponse, so a wrong type throws ClassCastException
 * while null passes through.
 */
package app.productdetail.ui;

import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse;
import com.valvilio.shopping.productdetail.ProductDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShopFindResponseHandler implements Function1 {
    public final ProductDetailFragment fragment;

    public ShopFindResponseHandler(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MerchantShopFindResponse response = (MerchantShopFindResponse) obj;
        this.fragment.updateShopView();
        return Unit.INSTANCE;
    }
}
