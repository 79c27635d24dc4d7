package app.brands.list

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that is handed to a coroutine launcher; the CoroutineScope argument goes unused.
 */
class BrandLoadAction(
    private val state: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Scrolls the list back to its first item each time it runs.
        state.scrollToItem(0, 0)
    }
}
