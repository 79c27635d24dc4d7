package app.campaign.ui

import E.H_2
import S.z1_2
import app.shop.compose.PairFlowSource
import app.util2.toDataFlow
import bf.FlowCollector

internal class ScrollThresholdCollector(
    private val source: H_2,
    private val scrollState: CampaignUiState,
    private val onThreshold: () -> Unit
) {
    suspend fun run() {
        // Pairs of ints come from the source and are checked one by one as they arrive.
        toDataFlow(z1_2.j(PairFlowSource(source, 1))).collect(
            ScrollThresholdEmitter(scrollState, onThreshold)
        )
    }

    private class ScrollThresholdEmitter(
        private val scrollState: CampaignUiState,
        private val onThreshold: () -> Unit
    ) : FlowCollector<Pair<Int, Int>> {
        /**
         * Fires when the first index is within three of the last, e.g. first 17, last 20 gives
         * threshold 17. Skipped at index 0, while refreshing, or on the last page.
         */
        override suspend fun emit(value: Pair<Int, Int>) {
            val (first, last) = value
            val threshold = last - 3
            if (first > 0 && first >= threshold &&
                !scrollState.isRefreshing && !scrollState.isLastPage
            ) {
                onThreshold()
            }
        }
    }
}
