/*
 * Runs a page fetch under the view model's refresh mutex so overlapping calls queue, keeping the
 * refresh flag true only while the fetch runs.
 */
package app.ranking

import app.ranking.RankingRepository.Frequency
import kotlinx.coroutines.sync.withLock

internal class GuardedLoadCoroutine(
    private val viewModel: RankingViewModel,
    private val periodType: Frequency,
    private val key: String
) {
    suspend fun run() {
        viewModel.refreshMutex.withLock {
            try {
                viewModel.refreshState.value = true
                viewModel.fetchPage(periodType, key, true)
            } finally {
                // Cleared even if the fetch throws or is cancelled.
                viewModel.refreshState.value = false
            }
        }
    }
}
