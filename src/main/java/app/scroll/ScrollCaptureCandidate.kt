/*
 * Holds one scrollable node found by the search, with its nesting depth, rounded viewport rect and
 * layout coordinates. The helper orders candidates by depth, then height.
 */
package app.scroll

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.unit.IntRect

class ScrollCaptureCandidate(
    val node: SemanticsNode,
    val depth: Int,
    val viewportBounds: IntRect,
    val coordinates: LayoutCoordinates
) {

    /**
     * Prints viewportBounds under the label viewportBoundsInWindow.
     */
    override fun toString(): String {
        return "ScrollCaptureCandidate" + "(" +
                "node=" + node + ", " +
                "depth=" + depth + ", " +
                "viewportBoundsInWindow=" + viewportBounds + ", " +
                "coordinates=" + coordinates + ')'
    }
}
