/*
 * Handles search bar callbacks for the product detail activity. A query change and a submit each
 * log a tracking event under the product detail page with their own action. Each then tries to
 * open in-shop search suggestions, passing the view model's shop URL and shop name, and the shop
 * name may be null.
 */
package com.valvilio.shopping.productdetail

import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment
import app.ui.SearchCallbacks
import app.search3.SearchSuggestion
import com.valvilio.shopping.common.tracking.rat.ProductDetailTrackEvent
import trackevent.TrackAction
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2

internal class ProductDetailSearchListener(private val activity: ProductDetailsActivity) : SearchCallbacks {

    override fun onQueryChange(keyword: String) {
        AnalyticsTracker2.logEventWithParams(
            ProductDetailTrackEvent.ProductDetail.pgn,
            TrackAction.SEARCH_BUTTON,
        )
        openAutocompleteSearch()
    }

    override fun onSubmit(keyword: String) {
        AnalyticsTracker2.logEventWithParams(
            ProductDetailTrackEvent.ProductDetail.pgn,
            TrackAction.SEARCH_BAR,
        )
        openAutocompleteSearch()
    }

    /**
     * This does nothing while itemResult is still null. Searches made before the item loads are
     * therefore tracked but open no suggestion screen.
     */
    fun openAutocompleteSearch() {
        val shopItem = activity.viewModel.itemResult.value
        if (shopItem != null) {
            AnalyticsTracker.logSearchGroup("item")
            SearchSuggestFragment.SearchSuggestLauncher.launch(
                activity,
                SearchSuggestion.InShopSuggest(
                    activity.viewModel.shopUrl,
                    activity.viewModel.basicProductInfo?.shopName,
                ),
            )
        }
    }
}
