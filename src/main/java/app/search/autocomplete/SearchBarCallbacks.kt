/*
 * Search bar callbacks that track bar events and keep the shared keyword state in step with the
 * edited text.
 */
package app.search.autocomplete

import androidx.compose.runtime.MutableState
import app.tracking.element.SearchBarElement
import app.ui.SearchCallbacks
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment

class SearchBarCallbacks(
    val keywordState: MutableState<String>,
    val fragment: SearchSuggestFragment,
    val fromHistory: Boolean,
) : SearchCallbacks {
    override fun onQueryChange(keyword: String) {
        // Each query change is tracked with the clear-input element.
        SearchSuggestFragment.trackSearchEvent(fragment, fromHistory, SearchBarElement.CLEAR_INPUT_BUTTON)
        val updatedKeyword = if (keyword.isNotEmpty()) {
            Regex("\\s+").replace(keyword.trim(), " ")
        } else {
            keyword
        }
        // Unlike KeywordChangeHandler, no suggestion request follows this update.
        keywordState.value = updatedKeyword
    }

    override fun onSubmit(keyword: String) {
        // Submit only tracks the search-bar element; it neither changes the keyword state nor
        // opens a result.
        SearchSuggestFragment.trackSearchEvent(fragment, fromHistory, SearchBarElement.SEARCH_BAR)
    }
}
