/*
 * One Function0 shared by two screens. Kind 0 expects a SearchFilterFragment and records price
 * input. Any other kind expects a ProductDetailFragment and runs its add-to-cart action.
 */
package app.search.filter;

import androidx.fragment.app.Fragment;

import app.tracking.AnalyticsTracker2;

import com.valvilio.shopping.productdetail.ProductDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument lambda that, depending on its kind, handles the high-price
 * option or the add-to-cart tap on the product detail screen.
 */
public final class PriceHighOrAddToCartAction implements Function0 {
    public final int kind;
    public final Fragment appContext;

    public PriceHighOrAddToCartAction(int i, Fragment fragment) {
        this.kind = i;
        this.appContext = fragment;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Passes the price_high key to the fragment's price tracking, then reports
                // filter-price usage.
                SearchFilterFragment.trackPriceInput((SearchFilterFragment) this.appContext, "price_high");
                AnalyticsTracker2.trackFilterUsage("filter-price");
                return Unit.INSTANCE;
            default:
                // The add-to-cart tap event is reported before performAction runs add_to_cart, so
                // the event is sent even if the action then throws.
                ProductDetailFragment productDetailFragment = (ProductDetailFragment) this.appContext;
                AnalyticsTracker2.TabType tabType = AnalyticsTracker2.TabType.TAB_TYPE_PRODUCTDETAIL;
                AnalyticsTracker2.trackEvent("product-detail:add-to-cart-button.tap");
                ProductDetailFragment.performAction(productDetailFragment, "add_to_cart");
                return Unit.INSTANCE;
        }
    }
}
