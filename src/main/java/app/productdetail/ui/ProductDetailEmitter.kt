package app.productdetail.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Scrolls the list to its second item, offset by each emitted value.
 */
class ProductDetailEmitter(
    private val listState: LazyListState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Index 1 is the first item under the sticky shop tabs, which sit at index 0.
        listState.scrollToItem(1, value)
    }
}
