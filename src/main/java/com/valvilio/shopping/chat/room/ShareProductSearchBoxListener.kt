package com.valvilio.shopping.chat.room

import androidx.compose.runtime.MutableState

import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.common.tracking.rat.SearchBarClickEvent
import com.valvilio.shopping.common.ui.OnClickSearchBox
import com.valvilio.shopping.search.filter.SortType

internal class ShareProductSearchBoxListener(
    private val viewModel: ShareProductViewModel,
    private val sortTypeState: MutableState<SortType>,
) : OnClickSearchBox {
    // Tracks the clear-input click and reloads the list with an empty keyword.
    override fun onSearch(keyword: String) {
        super.onSearch(keyword)
        // This page name reflects the results shown before the clear, because it is read before
        // the search below.
        val chatPage = if (viewModel.productListUiState.value?.productList.isNullOrEmpty()) {
            "chat-shareitem-nosearchresult"
        } else {
            "chat-shareitem-searchresult"
        }
        RATService.instance.trackSearchBarClick(
            chatPage,
            SearchBarClickEvent.CLEAR_INPUT_BUTTON
        )
        // Clearing keeps the current sort type and searches with an empty keyword from the first
        // page.
        viewModel.loadProducts("", sortTypeState.value)
    }

    // Tracks the search button click.
    override fun onKeywordClick(keyword: String) {
        super.onKeywordClick(keyword)
        // Empty or null results count as the no-result page.
        val chatPage = if (viewModel.productListUiState.value?.productList.isNullOrEmpty()) {
            "chat-shareitem-nosearchresult"
        } else {
            "chat-shareitem-searchresult"
        }
        // Only tracking happens here; no search is started.
        RATService.instance.trackSearchBarClick(
            chatPage,
            SearchBarClickEvent.SEARCH_BUTTON
        )
    }
}
