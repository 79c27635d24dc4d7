/*
 * Builds the action bar on the search results screen and sends its user actions back to the
 * fragment. Each action first sends a search-bar analytics event with the current settings, the
 * mode and a trigger naming the control. The back button then goes through the activity's back
 * dispatcher, the shop logo reruns the current keyword, and the search button or bar submit opens
 * the suggestion screen. The mode State is read when the event fires, so events report the mode
 * current at that moment.
 */
package com.valvilio.shopping.search.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.valvilio.shopping.common.ui.SearchActionBar
import com.valvilio.shopping.search.SearchMode
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment
import ya.SearchTextBoxState
import va.SearchTrigger

class SearchTextBoxActionBarBlock(
    private val searchText: String?,
    private val modifier: Modifier,
    private val fragment: SearchResultFragment,
    private val state: State<SearchMode>,
    private val mode: SearchMode,
){
    companion object {
        fun onBackNavigation(fragment: SearchResultFragment, state: State<SearchMode>) {
            fragment.trackSearchBar(fragment.viewModel.searchSettings, state.value, SearchTrigger.BACK_NAVIGATION_BUTTON)

            // Does nothing when the fragment has no activity, but the tracking event has already
            // been sent by then.
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }

        fun onShopLogoClick(fragment: SearchResultFragment, state: State<SearchMode>) {
            fragment.trackSearchBar(fragment.viewModel.searchSettings, state.value, SearchTrigger.SHOP_LOGO_BUTTON)

            // A null keyword falls back to an empty search.
            fragment.searchKeyword(fragment.viewModel.keyword.value ?: "")
        }
    }


    private class SearchListener(
        private val fragment: SearchResultFragment,
        private val state: State<SearchMode>,
    ): com.valvilio.shopping.common.ui.SearchListener {
        override fun onSearchButtonClick(keyword: String) {
            fragment.trackSearchBar(fragment.viewModel.searchSettings,
                state.value, SearchTrigger.SEARCH_BUTTON
            )
            launchSuggestions(keyword)
        }

        override fun onSearchBarSubmit(keyword: String) {
            fragment.trackSearchBar(fragment.viewModel.searchSettings,
                state.value,  SearchTrigger.SEARCH_BAR)

            launchSuggestions(keyword)
        }


        /**
         * Nothing is launched when the fragment has no activity. The target mode starts as Global
         * and becomes InShop only when Global.isInShop returns true for the current mode. The shop
         * name comes from the view model, falling back to the name carried by the current InShop
         * search mode, and both may be null.
         */
        private  fun launchSuggestions(keyword: String) {
            val activity = fragment.activity
            if (activity != null) {
                var newMode: SearchMode = SearchMode.Global
                if (newMode.isInShop(state.value)) {
                    // Keep the suggestions scoped to the current shop
                    val shopUrl = fragment.viewModel.searchSettings?.shopUrl
                    val shopName = fragment.viewModel.shopName.value
                        ?: ((fragment.viewModel.searchMode.value as? SearchMode.InShop)?.shopName)
                    newMode = SearchMode.InShop(shopUrl, shopName)
                }
                SearchSuggestFragment.launcher.launch(activity, keyword, newMode)
            }
        }

    }

    @Composable
    fun content() {
        // The text box state is remembered across recompositions; a fresh listener is created on
        // each one.
        val textBoxState = remember { SearchTextBoxState() }
        val listener = SearchListener(fragment, state)



        SearchActionBar.show(
            modifier = modifier,
            onBackNavigation = { onBackNavigation(fragment, state) },
            listener = listener,
            searchText = searchText ?: "",
            mode =  mode,
            textBoxState = textBoxState,
            onShopLogoClick = { onShopLogoClick(fragment, state) }
        )
    }
}
