/*
 * Answers a scroll capture request for a View. It collects scrollable candidates under the given
 * root and picks the deepest, taking the tallest among equally deep ones. It then passes the
 * consumer one ScrollCaptureTarget built from that candidate's position, size and bounds. When no
 * candidate is chosen, the consumer is never called.
 */
package app.scroll

import B0.v_2
import K0.u_2
import S.E0_2
import S.z1_2
import Ye.L_2
import geometry.n_2
import geometry.p_2
import android.graphics.Point
import android.view.ScrollCaptureTarget
import android.view.View
import java.util.function.Consumer
import kotlin.comparisons.compareBy
import kotlin.coroutines.CoroutineContext
import m0.S_2

class ScrollCaptureHelper {

    val enabledState: E0_2<Boolean> = z1_2.f(false)

    fun dispatchScrollCapture(
        viewRef: View,
        actionsRoot: u_2,
        coroutineContext: CoroutineContext,
        consumer: Consumer<ScrollCaptureTarget>
    ) {
        val candidates = U.b_2(arrayOfNulls<ScrollCaptureCandidate>(16))
        ScrollCandidateSearch.collectCandidates(
            root = actionsRoot.a(),
            depth = 0,
            onCandidate = candidates::c
        )

        // Sorted by depth, then by viewport height; the last entry is the one used
        @Suppress("UNCHECKED_CAST")
        val comparator = compareBy<ScrollCaptureCandidate>(DepthKey, HeightKey) as Comparator<ScrollCaptureCandidate?>
        // Ascending sort over only the filled range 0 until c, so the winner ends up in the last
        // slot. Depth 2 with height 300 beats depth 1 with height 1000, and at equal depth 2,
        // height 800 beats 300.
        candidates.a.sortWith(comparator, 0, candidates.c)

        val best = if (!candidates.n()) candidates.a[candidates.c - 1] else null

        if (best != null) {
            val viewportBounds = best.viewportBounds
            // Gets the chosen node and rect, a scope built from the caller's coroutine context,
            // and this helper as owner.
            val controllerBinding = BottomActions(
                actions = best.node,
                constraints = viewportBounds,
                context = L_2.a(coroutineContext),
                owner = this
            )

            val coordinates = best.coordinates
            val positionInWindow = v_2.c(coordinates).k(coordinates, true)
            // The packed Long is split below: the high 32 bits give the Point's x and the low 32
            // bits its y. For example, 1080 in the high word and 600 in the low word yields
            // Point(1080, 600).
            val size = n_2.a(viewportBounds.a, viewportBounds.b)

            consumer.accept(
                ScrollCaptureTarget(
                    viewRef,
                    S_2.a(
                        p_2.a(positionInWindow)
                    ),
                    Point(
                        (size shr 32).toInt(),
                        (size and 4294967295L).toInt()
                    ),
                    controllerBinding
                ).apply {
                    // Set on the finished target from the candidate's viewport rect, separately
                    // from the window-position rect given to the constructor.
                    scrollBounds = S_2.a(viewportBounds)
                }
            )
        }
    }
}
