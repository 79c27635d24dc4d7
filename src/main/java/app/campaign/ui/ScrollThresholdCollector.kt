/*
 * Watches a lazy list and calls onThreshold when the last visible item comes near the end of the
 * list, unless the list is refreshing or on its last page. run() turns layout info into (last
 * visible index, total count) pairs and suspends while collecting them.
 */
package app.campaign.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollThresholdCollector(
    private val source: LazyListState,
    private val scrollState: CampaignContentUiState,
    private val onThreshold: () -> Unit
) {
    suspend fun run() {
        snapshotFlow { (source.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) to source.layoutInfo.totalItemsCount }.collect(
            ScrollThresholdEmitter(scrollState, onThreshold)
        )
    }

    private class ScrollThresholdEmitter(
        private val scrollState: CampaignContentUiState,
        private val onThreshold: () -> Unit
    ) : FlowCollector<Pair<Int, Int>> {
        override suspend fun emit(value: Pair<Int, Int>) {
            val (first, last) = value
            // Example: with 20 items the threshold is 17, so a last visible index of 17 or more
            // fires. Index 0 never fires, even when the list is short.
            val threshold = last - 3
            if (first > 0 && first >= threshold &&
                !scrollState.isRefreshing && !scrollState.isLastPage
            ) {
                onThreshold()
            }
        }
    }
}
