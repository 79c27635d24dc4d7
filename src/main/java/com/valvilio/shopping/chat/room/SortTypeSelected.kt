/*
 * Handles a new sort choice: it drops keyboard focus, reruns the search with the current keyword
 * and the chosen sort, then logs a tracking event.
 */
package com.valvilio.shopping.chat.room

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.search.filter.SortType

internal class SortTypeSelected(
    private val focusManager: FocusManager,
    private val viewModel: ShareProductViewModel,
    private val chatRole: ChatRole,
    private val keywordState: MutableState<String>,
) : (SortType) -> Unit {

    override fun invoke(sortType: SortType) {
        // Passing true forces focus to clear even if the focused node would otherwise keep it.
        focusManager.clearFocus(true)
        viewModel.search(keywordState.value, sortType)

        val filterType = when (sortType) {
            SortType.RELEVANCE -> "relevancy"
            SortType.LOWEST_PRICE, SortType.HIGHEST_PRICE -> "price"
            else -> ""
        }
        // For example, HIGHEST_PRICE yields chatroom:shareproduct-sort-price- followed by the
        // role's trackingValue.
        RATService.instance.trackEvent(
            "chatroom:shareproduct-sort-$filterType-${chatRole.trackingValue}"
        )
    }
}
