/*
 * Tracks the first visible item and its scroll offset, and flags whether the list sits at the very
 * top or is moving back toward it. The two int states keep the previous position between emissions
 * and are overwritten after each comparison.
 */
package app.ranking

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class RankingStateCollector(
    private val source: LazyListState,
    private val previousIndexState: MutableIntState,
    private val previousOffsetState: MutableIntState,
    private val isAtTopState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // For example, with a previous index of 5 and offset of 100, index 5 with offset 80 or
        // index 4 gives true, while index 6 gives false; an unchanged offset also counts as true.
        snapshotFlow { source.firstVisibleItemIndex to source.firstVisibleItemScrollOffset }
            .distinctUntilChanged()
            .collect { (firstVisibleIndex, firstVisibleItemScrollOffset) ->
                val isAtTopNow =
                    firstVisibleIndex == 0 && firstVisibleItemScrollOffset == 0 ||
                        firstVisibleIndex < previousIndexState.intValue ||
                        firstVisibleIndex == previousIndexState.intValue &&
                        firstVisibleItemScrollOffset <= previousOffsetState.intValue

                isAtTopState.value = isAtTopNow

                // Written only after the flag is computed; writing first would compare the
                // position with itself and always yield true.
                previousOffsetState.intValue = firstVisibleItemScrollOffset
                previousIndexState.intValue = firstVisibleIndex
            }
    }
}
