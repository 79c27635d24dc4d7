package suggest

import androidx.compose.runtime.MutableState
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment

/**
 * A suggestion row's tap: the suggested text is searched with its category in the current mode.
 */
class SuggestKeywordClick(
    val fragment: SearchSuggestFragment,
    val keyword: MutableState<String>,
    val position: Int,
) : Function2<String, Category?, Unit> {
    override fun invoke(autoCompleteString: String, selectedCategory: Category?) {
        val searchMode = fragment.viewModel.searchMode.value ?: return
        fragment.openSearchResult(autoCompleteString, selectedCategory, searchMode)
    }
}
