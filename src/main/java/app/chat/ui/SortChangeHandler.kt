package app.chat.ui

import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.chat.ChatRole
import app.search.filter.SearchSortOrder

class SortChangeHandler(
    val listState: k0.l_2,
    val viewModel: ProductSearchViewModel,
    val roomInfo: ChatRole,
    val keywordState: S.w0_2<String>
) : (SearchSortOrder) -> Unit {

    /**
     * Resets the list first so results for the new order start from the top.
     */
    override fun invoke(sortType: SearchSortOrder) {
        listState.j()
        val keyword = keywordState.value
        // Page 0 restarts the search from the beginning instead of appending to the current
        // results.
        viewModel.searchProducts(keyword, sortType, 0)
        // Ordinals 1 and 2 share the "price" label, so tracking cannot tell them apart; reordering
        // the enum changes the labels.
        val suffix = when (sortType.ordinal) {
            0 -> "relevancy"
            1 -> "price"
            2 -> "price"
            else -> ""
        }
        AnalyticsTracker2.trackEvent("chatroom:shareproduct-sort-" + suffix + "-" + roomInfo.trackingLabel)
    }
}
