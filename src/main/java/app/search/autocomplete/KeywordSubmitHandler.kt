/*
 * Submits a typed keyword by normalizing its whitespace and, if text remains, logging it and
 * opening the search result.
 */
package app.search.autocomplete

import app.tracking.AnalyticsTracker
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment

class KeywordSubmitHandler(
    val fragment: SearchSuggestFragment,
) : Function1<String, Unit> {
    override fun invoke(keyword: String) {
        val normalizedKeyword = Regex("\\s+").replace(keyword.trim(), " ")
        if (normalizedKeyword.isNotEmpty()) {
            AnalyticsTracker.logEventWithParams("search_keywords", mapOf("search_keyword" to normalizedKeyword))
            // With no search mode set, the method returns after logging and no result opens.
            fragment.openSearchResult(normalizedKeyword, null, fragment.viewModel.searchMode.value ?: return)
        }
    }
}
