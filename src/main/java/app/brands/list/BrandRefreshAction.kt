package app.brands.list

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class BrandRefreshAction(
    private val state: LazyListState
) : suspend (CoroutineScope) -> Unit {
    /**
     * The CoroutineScope argument goes unused; each run scrolls the list back to its first item.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.scrollToItem(0, 0)
    }
}
