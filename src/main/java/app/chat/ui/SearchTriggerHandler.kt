package app.chat.ui

import app.search.filter.SearchSortOrder

class SearchTriggerHandler(
    val viewModel: ProductSearchViewModel,
    val sortState: S.w0_2<SearchSortOrder>,
    val keywordState: S.w0_2<String>
) : (Int) -> Unit {

    /**
     * The index is not used; paging always reads the current keyword and sort order from state.
     */
    override fun invoke(index: Int) {
        val keyword = keywordState.value
        val sortType = sortState.value
        viewModel.loadMoreProducts(keyword, sortType)
    }
}
