/*
 * Normalizes edited search text, stores it in the shared keyword state and asks the fragment for
 * suggestions.
 */
package app.search.autocomplete

import androidx.compose.runtime.MutableState
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment

class KeywordChangeHandler(
    val keywordState: MutableState<String>,
    val fragment: SearchSuggestFragment,
    val fromHistory: Boolean,
) : Function1<String, Unit> {
    override fun invoke(keyword: String) {
        val updatedKeyword = if (keyword.isNotEmpty()) {
            // Trims and collapses whitespace runs, so "  red   shoes " becomes "red shoes".
            Regex("\\s+").replace(keyword.trim(), " ")
        } else {
            keyword
        }
        keywordState.value = updatedKeyword
        fragment.requestSuggestions(updatedKeyword, fromHistory)
    }
}
