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
        // Calls f(0, 0) on the list state each time it runs.
        state.f(0, 0)
    }
}
