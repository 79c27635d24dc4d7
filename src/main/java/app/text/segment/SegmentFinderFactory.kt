package app.text.segment

import android.text.SegmentFinder

/**
 * Factory for creating Android SegmentFinder instances.
 *
 * The returned `SegmentFinder` delegates its four methods
 * (`nextEndBoundary`, `nextStartBoundary`, `previousEndBoundary`,
 * `previousStartBoundary`) to the `BoundaryCursor` passed in. Each
 * takes a character offset and returns the closest matching boundary
 * in that direction, or `-1` if there isn't one.
 */
object SegmentFinderFactory {

    /**
     * Creates a SegmentFinder that delegates to the provided BoundaryCursor.
     *
     * This adapter allows using different BoundaryCursor implementations
     * (WhitespaceSkippingBoundaries or platform-based TextRunBoundaries) as a SegmentFinder.
     */
    fun createSegmentFinder(cursor: BoundaryCursor): SegmentFinder {
        // Each call wraps the given cursor; the finder answers only as that cursor does, over
        // whatever text it was built for.
        return DelegatingSegmentFinder(cursor)
    }

    /**
     * Pure pass-through with no state of its own: every offset goes to the cursor unchanged, and
     * -1 comes back unchanged.
     */
    private class DelegatingSegmentFinder(
        private val cursor: BoundaryCursor,
    ) : SegmentFinder() {

        override fun previousStartBoundary(offset: Int): Int {
            return cursor.previousStart(offset)
        }

        override fun previousEndBoundary(offset: Int): Int {
            return cursor.previousEnd(offset)
        }

        override fun nextStartBoundary(offset: Int): Int {
            return cursor.nextStart(offset)
        }

        override fun nextEndBoundary(offset: Int): Int {
            return cursor.nextEnd(offset)
        }
    }
}
