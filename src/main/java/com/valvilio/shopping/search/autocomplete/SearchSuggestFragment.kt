/*
 * Runs a search-as-you-type screen inside a fragment. It builds a suggestion view model and a
 * recent-search view model, restores the keyword and search mode from a bundle, and composes a
 * search field, a history section and a suggestion list. The keyword and mode live in the
 * suggestion view model's LiveData: the composables observe them, restoreState writes them and
 * onSaveInstanceState reads them. User actions go to handler objects that receive the fragment,
 * and openSearchResult ends the flow by handing a SearchSuggestion and a mode to the result
 * activity, then finishing. A nested launcher opens the hosting activity with a chosen mode.
 */
package com.valvilio.shopping.search.autocomplete

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvilio.shopping.R
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.search.result.SearchResultActivity
import kotlinx.parcelize.Parcelize
import app.search3.SearchFragment
import app.search3.SearchSuggestion as SearchMode
import app.search3.SuggestViewModel
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import app.tracking.ParamsSource
import calnefen.SearchParamUtils
import tracking.SearchScreen
import app.bookmark2.AppHelper
import suggest.ClearHistoryHandler
import app.search.autocomplete.HistoryChipClickHandler
import app.search.autocomplete.KeywordChangeHandler
import app.search.autocomplete.KeywordSubmitHandler
import app.search.autocomplete.RecentSearchChipClickHandler
import suggest.SearchDirectionButtonClick
import suggest.SearchKeywordButtonClick
import app.search.autocomplete.AutoCompleteSuggestionSelectedHandler
import app.product.image.SearchBar
import com.valvilio.shopping.search.ui.RecentSearchScreen
import app.compare.ui.SuggestionItem
import app.shop.compose.withTestTag
import app.ui.itemDivider
import app.ui.SearchActionBar
import app.ui.SearchActionBarTestTags
import app.ui.style.ActionBarAccentColor
import app.ui.style.ActionBarIconColor
import app.ui.style.ActionBarTextColor
import app.ui.style.FilledButtonStyle
import com.valvilio.shopping.search.recent.RecentSearchViewModel

class SearchSuggestFragment : SearchFragment<SuggestViewModel>() {

    /**
     * Assigned in onCreateView. HistorySection reads it, so composing before that assignment would
     * throw for an uninitialized lateinit.
     */
    lateinit var recentSearchViewModel: RecentSearchViewModel

    /**
     * Picks one of two event names by the shop flag and passes params through unchanged.
     */
    fun logSearchEvent(isShopSearch: Boolean, params: ParamsSource) {
        AnalyticsTracker2.logEvent(if (isShopSearch) "search-by-keywords_shop" else "search-by-keywords", params)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the provider returns the stored instance if one exists and
        // only otherwise asks the factory for a new SuggestViewModel.
        viewModel = ViewModelProvider(
            this,
            factory = SearchViewModelFactory()
        )[SuggestViewModel::class.java]

        // This factory ignores the requested class and always builds a RecentSearchViewModel
        // around this fragment. The unchecked cast holds only because this provider is asked for
        // that class alone.
        recentSearchViewModel = ViewModelProvider(
            this,
            factory = object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return RecentSearchViewModel(this@SearchSuggestFragment) as T
                }
            }
        )[RecentSearchViewModel::class.java]

        // The Compose content below is set only when the layout root is a ComposeView; any other
        // root is returned without content.
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.fragment_search_suggestion, container, false)
        // Restores keyword and mode (a fresh screen: the launch extras) before the content is
        // composed and before suggestions are requested below, so a recreated screen shows its
        // previous query.
        restoreState(savedInstanceState ?: arguments)
        (view as? ComposeView)?.setContent {
            SearchSuggestionsContent(view)
        }

        // Uses the keyword just restored. In campaign mode requestSuggestions does nothing, so a
        // restored keyword shows without new suggestions.
        viewModel.keyword.value?.let { keyword ->
            requestSuggestions(keyword, viewModel.isCampaignMode)
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the forced keyboard show in onResume, so the keyboard does not stay up while
        // the screen is paused.
        AppHelper.hideKeyboard(context, activity?.currentFocus)
    }

    override fun onResume() {
        super.onResume()
        activity?.let { AnalyticsTracker.logScreenView(it, "search_top_bar") }
        // No mode-specific event is logged while the mode is still null. Otherwise isKeywordSearch
        // chooses the global or the shop screen name.
        viewModel.searchMode.value?.let { searchMode ->
            AnalyticsTracker2.logEventWithParams(
                if (SearchParamUtils.isKeywordSearch(
                        searchMode
                    )
                ) SearchScreen.GlobalSearchByKeywordsScreen else SearchScreen.ShopSearchByKeywordsScreen,
                HashMap()
            )
        }
        // Forces the soft keyboard open each time the screen resumes.
        activity?.let { activity ->
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Uses the same keys restoreState reads. A null keyword is simply not stored, so restoring
     * later sets the keyword to null from the missing key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.searchMode.value?.let { searchMode ->
            outState.putParcelable("search_mode", searchMode)
        }

        viewModel.keyword.value?.let { keyword ->
            outState.putString("search_keyword", keyword)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Applies the saved bundle again after onCreateView already restored it, and only when the
        // screen is being recreated.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        }
    }

    @Composable
    private fun SearchSuggestionsContent(view: View) {
        // Until a mode is set, nothing at all is composed. A null keyword becomes an empty string.
        val searchInMode = viewModel.searchMode.observeAsState().value ?: return
        val searchKeyword = viewModel.keyword.observeAsState().value.orEmpty()
        // Keyed on the observed keyword, so this editable copy keeps typed text across
        // recompositions but resets whenever the view model's keyword changes.
        val keyword = remember(searchKeyword) { mutableStateOf(searchKeyword) }
        val suggestions = viewModel.suggestionsData.observeAsState()

        Column {
            // The field the keyword is typed in: each change asks for suggestions (none in shop
            // mode, as on a restored keyword), the keyboard's search opens the results.
            SearchActionBar(
                query = keyword.value,
                searchMode = searchInMode,
                placeholder = stringResource(if (searchInMode is SearchMode.InShopSuggest) R.string.search_in_shop_hint else R.string.search_hint),
                actionBarTheme = FilledButtonStyle(ActionBarTextColor, ActionBarAccentColor),
                color = ActionBarIconColor,
                testTags = SearchActionBarTestTags(
                    queryInput = "search_suggest_query_input",
                    clearButton = "search_suggest_clear_button",
                    cancelButton = "search_suggest_cancel_button"
                ),
                listener = null,
                onClickNavigationUp = { activity?.finish() },
                onValueChange = KeywordChangeHandler(keyword, this@SearchSuggestFragment, viewModel.isCampaignMode),
                onActionSend = KeywordSubmitHandler(this@SearchSuggestFragment),
                onClickShopIconClose = { viewModel.searchMode.value = SearchMode.EmptyItem }
            )
            // History appears only outside in-shop mode and only while there are no suggestions,
            // whether the data is null or an empty map.
            if (searchInMode !is SearchMode.InShopSuggest && suggestions.value.isNullOrEmpty()) {
                HistorySection(searchMode = searchInMode)
            }
            // The list is always composed, even when it holds only the search direction bar.
            SuggestionList(keyword, view, suggestions, searchInMode)
        }
    }

    @Composable
    private fun SuggestionList(
        keyword: MutableState<String>,
        view: View,
        suggestions: State<LinkedHashMap<String, Category>?>,
        searchInMode: SearchMode
    ) {
        // Remembers the first State object passed in. Since it is a State, reading its value still
        // tracks later suggestion updates.
        val suggestionsState = remember { suggestions }
        val listState = rememberLazyListState()
        // the list is only tagged when it actually shows suggestions
        val suggestionSectionModifier = Modifier
            .fillMaxSize()
            .background(Color.White, RectangleShape)
            .then(withTestTag(Modifier,
                if (searchInMode !is SearchMode.InShopSuggest && !suggestionsState.value.isNullOrEmpty()) {
                    "search_suggest_keyword_list"
                } else {
                    null
                }
            ))
        LazyColumn(modifier = suggestionSectionModifier, state = listState) {
            // The first row is always the search direction bar, whatever the mode.
            item {
                SearchBar(
                    searchMode = searchInMode,
                    testTag = "search_direction_button",
                    onClick = SearchDirectionButtonClick(this@SearchSuggestFragment, keyword)
                )
                addSpacer()
            }
            // Global-shop mode adds a second bar labelled with the shop name. It carries the same
            // test tag as the first bar.
            if (searchInMode is SearchMode.GlobalShopSuggest) {
                item {
                    SearchBar(
                        text = searchInMode.shopName,
                        searchMode = searchInMode,
                        testTag = "search_direction_button",
                        onClick = SearchKeywordButtonClick(keyword, searchInMode, this@SearchSuggestFragment)
                    )
                    addSpacer()
                }
            }
            // Items follow the LinkedHashMap's insertion order. The position passed to the handler
            // is that order, so the third entry gets position 2.
            suggestionsState.value?.entries?.forEachIndexed { position, suggestion ->
                item {
                    SuggestionItem(
                        keyword = keyword.value,
                        autoCompleteString = suggestion.key,
                        category = suggestion.value,
                        testTag = "search_suggest_keyword_list_item",
                        onClick = AutoCompleteSuggestionSelectedHandler(this@SearchSuggestFragment, keyword, position)
                    )
                    addSpacer()
                }
            }
        }

        // derivedStateOf lets this read recompose only when the index changes, not on every scroll
        // offset.
        val firstVisibleItemIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
        // hide the keyboard once the user scrolls through the suggestions
        if (firstVisibleItemIndex.value > 1) {
            LaunchedEffect(Unit) {
                activity?.let { AppHelper.hideKeyboard(activity, view) }
            }
        }
    }

    @Composable
    private fun addSpacer() {
        // A divider inset 16dp from the start, added after every row.
        itemDivider(Modifier.padding(PaddingValues(start = 16.dp)))
    }

    @Composable
    private fun HistorySection(searchMode: SearchMode) {
        // Until history data arrives the list is empty. The item-click handler also receives the
        // current mode; the removal and clear handlers receive only this fragment.
        val observedHistories = recentSearchViewModel.data.observeAsState()
        val historiesState = remember { observedHistories }
        val histories = historiesState.value ?: emptyList()
        RecentSearchScreen(
            modifier = Modifier.withTestTag("search_history_section"),
            keywords = histories,
            onRecentItemClicked = HistoryChipClickHandler(searchMode, this),
            onRecentItemRemoved = RecentSearchChipClickHandler(this),
            onRemoveAll = ClearHistoryHandler(this)
        )
    }

    /**
     * The payload handed to the result screen: the chosen keyword and an optional category.
     */
    @Parcelize
    data class SearchSuggestion(val keyword: String, val category: Category?) : Parcelable

    /**
     * The keyword is overwritten even when the bundle lacks it, becoming null. The mode changes
     * only if the stored value is a SearchMode, so a missing or different parcelable leaves it as
     * it was.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            viewModel.keyword.value = savedInstanceState.getString("search_keyword")
            val savedSearchMode = savedInstanceState.getParcelable<Parcelable>("search_mode") as? SearchMode
            if (savedSearchMode != null) {
                viewModel.searchMode.value = savedSearchMode
            }
        }
    }

    /**
     * Send search suggestion request and get responses
     * puts responses to the map for observing
     *
     * @param newText - search key entered by user
     *
     */
    fun requestSuggestions(newText: String, isKeepLastResult: Boolean) {
        // Either flag alone blocks the request: keeping the last result, or empty text. In both
        // cases the current suggestion data stays as it is.
        if (!isKeepLastResult && newText.isNotEmpty()) {
            viewModel.runSuggestJob(newText)
        }
    }

    /**
     * a launcher can start the activity
     */
    class SearchSuggestLauncher {
        companion object {
            /**
             * Starts the activity for a result with request code 99 and a fade transition.
             * CLEAR_TOP brings back an existing instance in the task instead of stacking a new
             * one.
             */
            fun launch(
                activity: Activity,
                searchMode: SearchMode = SearchMode.EmptyItem
            ) {
                val intent = Intent(activity, SearchSuggestActivity::class.java)
                // The cast selects the Parcelable overload of putExtra.
                intent.putExtra("search_mode", searchMode as Parcelable)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivityForResult(intent, 99)
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    /**
     * Start SearchResultActivity showing search result based on search key passed via parameter.
     *
     * @param keyword keyword
     */
    fun openSearchResult(
        keyword: String,
        category: Category?,
        searchInMode: SearchMode
    ) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let {
            val intent = Intent(it, SearchResultActivity::class.java)
            val suggestion = SearchSuggestion(keyword, category)
            intent.putExtra("search_suggestion", suggestion as Parcelable)

            // Global-shop mode is sent as EmptyItem, so the result screen opens without a shop
            // scope. Every other mode passes through unchanged.
            intent.putExtra(
                "search_mode",
                if (searchInMode is SearchMode.GlobalShopSuggest) SearchMode.EmptyItem else searchInMode as Parcelable
            )
            // callingActivity is set only when this activity was started for a result. When the
            // result screen opened it, the intent goes back as its result; otherwise a new result
            // screen starts. This screen finishes either way.
            if (it.callingActivity?.className == SearchResultActivity::class.java.name) {
                it.setResult(Activity.RESULT_OK, intent)
            } else {
                it.startActivity(intent)
            }
            it.finish()
        }
    }
}
