package app.brands.list

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class BrandRefreshAction(
    private val state: LazyListState
) : suspend (CoroutineScope) -> Unit {
    /**
     * The CoroutineScope argument goes unused; each run calls f(0, 0) on the list state.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        state.f(0, 0)
    }
}
