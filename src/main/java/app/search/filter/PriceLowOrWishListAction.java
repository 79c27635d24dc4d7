/*
 * One Function0 covering three cases chosen by kind, with appContext cast to a different type in
 * each. Kind 0 expects a SearchFilterFragment, kind 1 a Function0, and any other value a
 * ProductDetailFragment.
 */
package app.search.filter;

import app.payment.ShopItemUiModel;
import app.settings.FeatureFlags;

import com.valvilio.shopping.productdetail.ProductDetailFragment;

import app.tracking.AnalyticsTracker2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument lambda that, depending on its kind, handles the low-price
 * option, invokes a captured function, or adds the shown item to the wish list.
 */
public final class PriceLowOrWishListAction implements Function0 {
    public final int kind;
    public final Object appContext;

    public PriceLowOrWishListAction(Object obj, int i) {
        this.kind = i;
        this.appContext = obj;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Passes the price_low key to the fragment's price tracking, then reports
                // filter-price usage.
                SearchFilterFragment.trackPriceInput((SearchFilterFragment) this.appContext, "price_low");
                AnalyticsTracker2.trackFilterUsage("filter-price");
                return Unit.INSTANCE;
            case 1:
                ((Function0) this.appContext).invoke();
                return Unit.INSTANCE;
            default:
                ProductDetailFragment productDetailFragment = (ProductDetailFragment) this.appContext;
                // When the view model's shopItem yields null, the tap does nothing.
                ShopItemUiModel shopItemUiModel = (ShopItemUiModel) productDetailFragment.viewModel.shopItem.d();
                if (shopItemUiModel != null) {
                    boolean enabled = FeatureFlags.isEnabled();
                    // When FeatureFlags.isEnabled is false, a login prompt is shown instead of
                    // adding the item to the wish list. The wish_list action is tracked in both
                    // cases.
                    if (!enabled) {
                        productDetailFragment.showLoginPrompt("add_item_to_bookmark");
                    } else {
                        productDetailFragment.addToWishList(shopItemUiModel);
                    }
                    productDetailFragment.trackItemAction(shopItemUiModel, "wish_list");
                }
                return Unit.INSTANCE;
        }
    }
}
