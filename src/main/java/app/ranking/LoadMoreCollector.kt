/*
 * Watches which rows of a lazy list are visible and calls the load-more callback once the last
 * visible row comes near the end of the product list. The loading and end-reached flags are plain
 * values fixed when the collector is built.
 */
package app.ranking

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.bookmark.action2.CompositeProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class LoadMoreCollector(
    private val source: LazyListState,
    private val isLoading: Boolean,
    private val endReached: Boolean,
    private val onLoadMore: () -> Unit,
    private val products: State<List<CompositeProduct>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs only when the visible set changes. With 20 products, a last visible index of 17 or
        // more triggers loading, three rows before the end.
        snapshotFlow { source.layoutInfo.visibleItemsInfo }
            .distinctUntilChanged()
            .collect { layoutInfo ->
                if (layoutInfo.isNotEmpty() &&
                    products.value.isNotEmpty() &&
                    layoutInfo.last().index >= products.value.size - 3 &&
                    !isLoading &&
                    !endReached
                ) {
                    onLoadMore()
                }
            }
    }
}
