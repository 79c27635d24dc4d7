package com.valvilio.shopping.productdetail

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every emission keeps item 1 as the anchor and changes only its pixel offset.
 */
class ScrollToIndexCollector(private val state: LazyListState) : FlowCollector<Int> {
    override suspend fun emit(index: Int) {
        // The emitted value is used as the scroll offset of the item at position 1
        state.scrollToItem(
            index = 1,
            scrollOffset = index
        )
    }
}
