/*
 * Handles a tapped autocomplete suggestion by opening its search result in the fragment's current
 * search mode. It then logs the keyword state's text rather than the suggestion, and tracks a tap
 * action that includes the row position.
 */
package app.search.autocomplete

import androidx.compose.runtime.MutableState
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment

class AutoCompleteSuggestionSelectedHandler(
    val fragment: SearchSuggestFragment,
    val keywordState: MutableState<String>,
    val position: Int,
) : Function2<String, Category?, Unit> {
    override fun invoke(
        suggestion: String,
        category: Category?,
    ) {
        // While the view model has no search mode nothing opens, but both analytics calls below
        // still run.
        fragment.viewModel.searchMode.value?.let { searchMode ->
            fragment.openSearchResult(suggestion, category, searchMode)
        }
        AnalyticsTracker.logEventWithParams(
            "search_auto_complete_keyword",
            mapOf("search_keyword" to keywordState.value),
        )
        val action = String.format("search-by-keywords:autocom-keywords-%s-button.tap", position)
        AnalyticsTracker2.trackAction(action)
    }
}
