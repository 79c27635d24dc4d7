/*
 * Walks a node tree and reports each scrollable-looking node as a ScrollCaptureCandidate through a
 * callback. Nodes are taken from a work deque. A reported node's subtree is searched by a
 * recursive call with depth raised by one, so nested scroll containers carry larger depths. Other
 * nodes just have their children queued, and the walk goes on. The caller owns the collected
 * results and their ordering.
 */
package app.scroll

import A0.a_2
import K0.m_2
import K0.r_2
import K0.v_2
import geometry.p_2

object ScrollCandidateSearch {

    fun collectCandidates(
        root: r_2,
        depth: Int,
        onCandidate: (ScrollCaptureCandidate) -> Unit
    ) {
        val arrayDeque = U.b_2(arrayOfNulls<r_2>(16))
        var children = root.g(false, false)

        // Depth-first walk: scrollable nodes are reported and searched on their own,
        // other nodes get their children queued
        outer@ while (true) {
            arrayDeque.g(arrayDeque.c, children)
            while (arrayDeque.o()) {
                val next = arrayDeque.q(arrayDeque.c - 1)
                val coordinator = next.c()
                val bindingValues = next.d

                // A node skipped here drops its whole subtree, since its children are never
                // queued.
                if ((coordinator != null && coordinator.B1()) ||
                    bindingValues.a.containsKey(v_2.n) ||
                    bindingValues.a.containsKey(v_2.j)
                ) {
                    continue
                }

                val coordinatorNode = next.c() ?: a_2.c("Expected semantics node to have a coordinator.")

                val roundToIntRect = p_2.a(B0.v_2.b(coordinatorNode))

                // Likewise, a rounded rect where a >= c or b >= d is skipped, for example a = c =
                // 120.
                if (roundToIntRect.a >= roundToIntRect.c || roundToIntRect.b >= roundToIntRect.d) {
                    continue
                }

                val function = m_2.a(bindingValues, K0.k_2.e)
                val scrollRange = m_2.a(bindingValues, v_2.q)

                // A node counts only when both values are set and the range is above zero. A range
                // of 0.0 falls through to the child-queueing branch.
                if (function != null && scrollRange != null && scrollRange.b.invoke() > 0.0f) {
                    // Shadows the parameter: a node found from depth 0 reports depth 1, and a
                    // scrollable inside it reports 2.
                    val depth = depth + 1
                    onCandidate(
                        ScrollCaptureCandidate(
                            node = next,
                            depth = depth,
                            viewportBounds = roundToIntRect,
                            coordinates = coordinatorNode,
                        )
                    )

                    // Its subtree is searched here rather than through the deque, so continue
                    // skips queueing its children.
                    collectCandidates(next, depth, onCandidate)
                    continue
                }

                // Restarting the outer loop adds these children to the deque before the inner loop
                // resumes.
                children = next.g(false, false)
                continue@outer
            }
            // Reached only once the inner loop's o() check fails.
            return
        }
    }
}
