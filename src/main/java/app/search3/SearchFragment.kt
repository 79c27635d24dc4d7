package app.search3

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valvilio.shopping.search.autocomplete.SearchSuggestActivity

/**
 * Base fragment for search UI components backed by a [SearchViewModel].
 */

abstract class SearchFragment<T: SearchViewModel> : Fragment() {

    lateinit var viewModel: T

    /**
     * Saves the mode and deep-link flag under the same extra keys an intent uses; super is not
     * called, so the Fragment's own state is not saved here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("search_mode", viewModel.searchMode.value)
        outState.putBoolean("is_deep_link", viewModel.deepLink)
    }

    /**
     * Shows the search suggestion UI overlay on the current UI.
     * Does nothing unless the current search mode is in shop.
     * @param keyword to be prefilled in the UI
     */
    fun openSearchSuggest(keyword: String) {
        // Only an in-shop mode opens the overlay; it is turned into a GlobalShopSuggest for the
        // same shop.
        val inShopSuggest = viewModel.searchMode.value as? SearchSuggestion.InShopSuggest ?: return

        val currentTabActivity = requireActivity()
        val globalShopSuggest = SearchSuggestion.GlobalShopSuggest(
            inShopSuggest.shopUrl,
            inShopSuggest.shopName ?: viewModel.defaultKeyword.value
        )

        val searchSuggestionIntent = Intent(
            currentTabActivity,
            SearchSuggestActivity::class.java
        )

        if (keyword != null) {
            searchSuggestionIntent.putExtra("search_keyword", keyword)
        }
        searchSuggestionIntent.putExtra(
            "search_mode", globalShopSuggest
        )
        // CLEAR_TOP reuses an open suggestion screen instead of stacking another; the result comes
        // back to the activity with request code 99.
        searchSuggestionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        currentTabActivity.startActivityForResult(
            searchSuggestionIntent, 99
        )
        currentTabActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
