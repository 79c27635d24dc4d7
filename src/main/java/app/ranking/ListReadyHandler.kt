/*
 * Stops the fragment's trace once the list has items; an empty list or a null tracker does
 * nothing.
 */
package app.ranking

import androidx.compose.runtime.State
import app.bookmark.action2.CompositeProduct

internal class ListReadyHandler(
    private val fragment: RankingFragment,
    private val itemsFlow: State<List<CompositeProduct>>
) {
    suspend fun run() {
        if (itemsFlow.value.isNotEmpty()) fragment.tracker?.stopTrace()
    }
}
