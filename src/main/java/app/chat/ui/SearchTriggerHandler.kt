/*
 * Calls loadMoreProducts with the keyword and sort read from their MutableState at call time. The
 * index argument is ignored.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import com.valvilio.shopping.search.filter.SortType

class SearchTriggerHandler(
    val viewModel: ProductSearchViewModel,
    val sortState: MutableState<SortType>,
    val keywordState: MutableState<String>
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        val keyword = keywordState.value
        val sortType = sortState.value
        viewModel.loadMoreProducts(keyword, sortType)
    }
}
