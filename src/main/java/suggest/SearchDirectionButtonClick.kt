package suggest

import androidx.compose.runtime.MutableState
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment

/**
 * The search bar's tap: the typed keyword is searched in the current mode (a global shop mode
 * opens as a global search).
 */
class SearchDirectionButtonClick(
    val fragment: SearchSuggestFragment,
    val keyword: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        val searchMode = fragment.viewModel.searchMode.value ?: return
        fragment.openSearchResult(keyword.value, null, searchMode)
    }
}
