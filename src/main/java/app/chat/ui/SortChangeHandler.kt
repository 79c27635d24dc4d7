/*
 * Handles a new sort choice by clearing focus, then rerunning the product search from 0 with the
 * current keyword. It also logs an analytics event whose name encodes the sort and the room's
 * tracking value.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.search.filter.SortType

class SortChangeHandler(
    val listState: FocusManager,
    val viewModel: ProductSearchViewModel,
    val roomInfo: ChatRole,
    val keywordState: MutableState<String>
) : (SortType) -> Unit {

    override fun invoke(sortType: SortType) {
        listState.clearFocus(true)
        val keyword = keywordState.value
        viewModel.searchProducts(keyword, sortType, 0)
        // Ordinals 1 and 2 both map to "price", and any ordinal above 2 gives "". For example,
        // ordinal 2 with trackingValue "x" logs "chatroom:shareproduct-sort-price-x".
        val suffix = when (sortType.ordinal) {
            0 -> "relevancy"
            1 -> "price"
            2 -> "price"
            else -> ""
        }
        AnalyticsTracker2.trackEvent("chatroom:shareproduct-sort-" + suffix + "-" + roomInfo.trackingValue)
    }
}
