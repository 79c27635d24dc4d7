package app.loading

import A.a

import category.tree.CategoryUiNode

import y.A0_2

class ScrollToNodeAction(
    private val startNode: CategoryUiNode,
    private val endNode: CategoryUiNode,
    private val nodeHeight: Float,
    private val scrollState: A0_2
) {
    suspend operator fun invoke() {
        // The depth is reduced by one, so an end node one level below startNode yields zero.
        val depth = findDepth(
            parentNode = startNode,
            targetNode = endNode,
            currentDepth = 0
        ).minus(1)
        nodeHeight.times(depth)
            .takeIf {
                it > 0f
            }
            ?.let {
                scrollState.a(it.toInt().minus(scrollState.a_5.b()))
            }
    }
}
