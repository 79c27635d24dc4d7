/*
 * Shop logo click handler: it logs a "shop_item" click with the SHOP_LOGO_BUTTON label, then opens
 * search suggestions scoped to the current shop, launched from the activity.
 */
package app.productdetail.ui;

import app.analytics.TrackingLabel;
import app.search3.SearchSuggestion;
import app.tracking.AnalyticsTracker2;

import com.valvilio.shopping.productdetail.ProductDetailsActivity;
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShopLogoClickAction implements Function0 {
    public final ProductDetailsActivity activity;

    public ShopLogoClickAction(ProductDetailsActivity productDetailsActivity) {
        this.activity = productDetailsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AnalyticsTracker2.trackClick("shop_item", TrackingLabel.SHOP_LOGO_BUTTON);
        // The shop URL and the current shop name are read from the view model when the logo is
        // clicked, so the suggestion reflects the shop shown at that moment.
        String shopCode = this.activity.getViewModel().getShopUrl();
        String shopName = this.activity.getViewModel().getShopName().getValue();
        SearchSuggestFragment.SearchSuggestLauncher.Companion.launch(this.activity, new SearchSuggestion.InShopSuggest(shopCode, shopName));
        return Unit.INSTANCE;
    }
}
