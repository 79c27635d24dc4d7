/*
 * Click handler for the buy-now button: it records a tap event, then asks the fragment to start a
 * purchase tagged with the source label "buy_now".
 */
package app.productdetail.ui;

import app.tracking.AnalyticsTracker2;

import com.valvilio.shopping.productdetail.ProductDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BuyNowClickAction implements Function0<Unit> {
    public final ProductDetailFragment fragment;

    public BuyNowClickAction(ProductDetailFragment productDetailFragment) {
        this.fragment = productDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // The tap is logged first, so it is recorded even if startPurchase throws.
        AnalyticsTracker2.trackTap("product-detail:buy-now-button.tap");
        ProductDetailFragment.startPurchase(this.fragment, "buy_now");
        return Unit.INSTANCE;
    }
}
