package suggest

import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment

/**
 * The history section's clear-all tap: every recent search is removed.
 */
class ClearHistoryHandler(
    val fragment: SearchSuggestFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.recentSearchViewModel.clearHistory()
    }
}
