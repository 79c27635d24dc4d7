package app.scroll

import D0.h0_2
import K0.r_2
import geometry.o_2

/**
 * A scrollable node found by the search. Its depth and bounds drive ordering and the capture
 * target.
 */
class ScrollCaptureCandidate(
    val node: r_2,
    val depth: Int,
    val viewportBounds: o_2,
    val coordinates: h0_2
) {

    override fun toString(): String {
        return "ScrollCaptureCandidate" + "(" +
                "node=" + node + ", " +
                "depth=" + depth + ", " +
                "viewportBoundsInWindow=" + viewportBounds + ", " +
                "coordinates=" + coordinates + ')'
    }
}
