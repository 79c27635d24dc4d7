/*
 * Routes keyword events from the search result screen to the suggestion screen. Each callback
 * first records a tracking event from the fragment's current settings and search mode, then
 * launches SearchSuggestActivity with the keyword and a mode. The launch uses request code 99,
 * which SearchResultActivity.onActivityResult matches to read the chosen suggestion back.
 */
package com.valvilio.shopping.search.result

import android.content.Intent
import android.os.Parcelable
import androidx.compose.runtime.State
import com.valvilio.shopping.search.autocomplete.SearchSuggestActivity
import app.ui.SearchCallbacks
import app.search3.SearchSuggestion as SearchMode
import com.valvilio.shopping.common.tracking.rat.SearchBarClickEvent as SearchTrigger

class SearchKeywordListener(private val fragment: SearchResultFragment, private val searchModeState: State<SearchMode>) : SearchCallbacks {

    override fun onQueryChange(keyword: String) {
        SearchResultFragment.trackSearch(fragment, fragment.viewModel.searchSettings, searchModeState.value, SearchTrigger.SEARCH_BUTTON)
        openSearchSuggest(keyword)
    }

    override fun onSubmit(keyword: String) {
        SearchResultFragment.trackSearch(fragment, fragment.viewModel.searchSettings, searchModeState.value, SearchTrigger.SEARCH_BAR)
        openSearchSuggest(keyword)
    }

    private fun openSearchSuggest(keyword: String?) {
        // Without an attached activity nothing is launched, though the calling callback has
        // already sent its tracking event.
        val context = fragment.activity ?: return
        // Any mode other than InShopSuggest is passed on as EmptyItem; only an in-shop mode is
        // rebuilt, from the view model's current values.
        var mode: SearchMode = SearchMode.EmptyItem
        if (searchModeState.value is SearchMode.InShopSuggest) {
            val vm = fragment.viewModel
            val shopUrl = vm.searchSettings?.compareShopUrl
            // The view model's default keyword wins, and the in-shop mode's own shop name is the
            // fallback, so shopName may still be null.
            val shopName = vm.defaultKeyword.value ?: (vm.searchMode.value as? SearchMode.InShopSuggest)?.shopName
            mode = SearchMode.InShopSuggest(shopUrl, shopName)
        }
        val intent = Intent(context, SearchSuggestActivity::class.java)
        if (keyword != null) {
            intent.putExtra("search_keyword", keyword)
        }
        intent.putExtra("search_mode", mode as Parcelable)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivityForResult(intent, 99)
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
