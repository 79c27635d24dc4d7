/*
 * Handles clicks on the shop top search bar. Each callback tracks which search trigger fired and
 * then opens the search suggestion screen with the current search mode. In in-shop mode, the
 * launch only goes ahead when both the shop URL and the shop name are present.
 */
package com.valvilio.shopping.shop

import com.valvilio.shopping.common.tracking.rat.SearchBarClickEvent as SearchTrigger
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment
import androidx.compose.runtime.State
import app.search3.SearchSuggestion
import app.tracking.AnalyticsTracker
import com.valvilio.shopping.common.tracking.RATService
import app.ui.SearchCallbacks

class ShopTopSearchHandler(
  private val activity: ShopTopActivity,
  private val searchState: State<SearchSuggestion>
) : SearchCallbacks {
  override fun onQueryChange(keyword: String) {
    RATService.trackSearchBarClick("shop_top", SearchTrigger.SEARCH_BUTTON)
    openSearchPage()
  }

  override fun onSubmit(keyword: String) {
    RATService.trackSearchBarClick("shop_top", SearchTrigger.SEARCH_BAR)
    openSearchPage()
  }

  private fun openSearchPage() {
    // Other search modes skip these checks and launch directly.
    if (searchState.value is SearchSuggestion.InShopSuggest) {
      val shopUrl = (searchState.value as? SearchSuggestion.InShopSuggest)?.shopUrl
      // A missing or empty URL or name returns silently, even though the caller has already
      // tracked the click.
      if (shopUrl.isNullOrEmpty()) return

      val shopName = (searchState.value as? SearchSuggestion.InShopSuggest)?.shopName
      if (shopName.isNullOrEmpty()) return
    }
    activity.supportFragmentManager.findFragmentByTag("shopTop")
    AnalyticsTracker.logSearchSource("shop")
    SearchSuggestFragment.SearchSuggestLauncher.launch(
      activity,
      searchState.value
    )
  }
}
