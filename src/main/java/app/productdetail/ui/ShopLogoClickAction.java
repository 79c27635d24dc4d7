package app.productdetail.ui;

import app.payment.ShopItemUiModel;
import app.analytics.TrackingLabel;
import app.search3.SearchSuggestion;
import app.tracking.AnalyticsTracker2;

import com.valvilio.shopping.productdetail.ProductDetailsActivity;
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Logs a shop logo click, then opens search suggestions scoped to the current shop.
 */
public final class ShopLogoClickAction implements Function0 {
    public final ProductDetailsActivity activity;

    public ShopLogoClickAction(ProductDetailsActivity productDetailsActivity) {
        this.activity = productDetailsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AnalyticsTracker2.trackClick("shop_item", TrackingLabel.SHOP_LOGO_BUTTON);
        ProductDetailsActivity activity = this.activity;
        String shopCode = activity.getViewModel().shopCode;
        ShopItemUiModel shop = activity.getViewModel().shop;
        // A missing shop passes a null name to the suggestion while the shop code is still
        // forwarded.
        String shopName = shop != null ? shop.shopName : null;
        SearchSuggestFragment.Starter.start(activity, new SearchSuggestion(shopCode, shopName), 2);
        return Unit.INSTANCE;
    }
}
