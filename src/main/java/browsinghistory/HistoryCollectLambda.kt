/*
 * Collects the view model's history items for as long as the flow runs. It stops the fragment
 * tracker's trace on every list the flow emits, including empty ones.
 */
package browsinghistory

import com.valvilio.shopping.browsinghistory.BrowsingHistoryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.bookmark.action2.ProductInfoHolder

internal class HistoryCollectLambda(private val fragment: BrowsingHistoryFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collect suspends here until the flow completes or the calling coroutine is cancelled.
        fragment.viewModel.historyItems.collect(HistoryCollector(fragment))
    }

    // Each emitted history list stops the tracker's trace.
    private class HistoryCollector(private val fragment: BrowsingHistoryFragment) : FlowCollector<List<ProductInfoHolder>> {
        override suspend fun emit(value: List<ProductInfoHolder>) {
            fragment.tracker.stopTrace()
        }
    }
}
