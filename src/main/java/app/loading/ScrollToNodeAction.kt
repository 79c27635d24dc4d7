/*
 * Scrolls to a node's position: the depth from findDepth, minus one, times the fixed node height
 * gives the pixel offset.
 */
package app.loading

import androidx.compose.foundation.ScrollState

import category.tree.CategoryUiNode

class ScrollToNodeAction(
    private val startNode: CategoryUiNode,
    private val endNode: CategoryUiNode?,
    private val nodeHeight: Float,
    private val scrollState: ScrollState
) {
    suspend operator fun invoke() {
        val depth = findDepth(
            node = startNode,
            target = endNode,
            currentDepth = 0
        ).minus(1)
        // With height 48f and depth 3, the offset is 96f; non-positive offsets skip scrolling.
        nodeHeight.times(depth)
            .takeIf {
                it > 0f
            }
            ?.let {
                scrollState.scrollTo(it.toInt())
            }
    }
}
