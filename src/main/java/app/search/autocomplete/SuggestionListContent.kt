/*
 * Builds the rows of the suggestion list: first an optional leading button row chosen by search
 * mode, then one row per suggestion entry taken from the observed state.
 */
package app.search.autocomplete

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.search3.SearchSuggestion
import app.search3.SearchSuggestion.GlobalShopSuggest
import app.search3.SearchSuggestion.InShopSuggest
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment.SearchModeButtonItem
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment.SearchKeywordButtonItem
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment.SuggestKeywordItem

class SuggestionListContent(
    val searchMode: SearchSuggestion,
    val fragment: SearchSuggestFragment,
    val queryState: MutableState<String>,
    val suggestionsState: State<LinkedHashMap<String, Category?>?>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // In-shop mode leads with a search-mode button and global-shop mode with a keyword button;
        // any other mode adds no leading row.
        when (val mode = searchMode) {
            is InShopSuggest -> scope.item(
                content = SearchModeButtonItem(queryState, mode, fragment),
            )

            is GlobalShopSuggest -> scope.item(
                content = SearchKeywordButtonItem(queryState, mode, fragment),
            )

            else -> {}
        }
        // Entries keep the map's insertion order, and a null state adds no rows. The index counts
        // from zero among suggestions only, ignoring any button row.
        suggestionsState.value?.entries?.forEachIndexed { index, entry ->
            scope.item(
                content = SuggestKeywordItem(queryState, entry, fragment, index),
            )
        }
    }
}
