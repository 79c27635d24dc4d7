package app.text.segment

/**
 * Interface for forward/backward boundary navigation.
 */
interface BoundaryCursor {
    /**
     * Find the next starting boundary within the text, starting from the given offset.
     * Returns -1 if there are no more boundaries.
     */
    fun nextStart(offset: Int): Int

    /**
     * Find the previous starting boundary within the text, starting from the given offset.
     * Returns -1 if there are no more boundaries.
     */
    fun previousStart(offset: Int): Int

    /**
     * Find the next ending boundary within the text, starting from the given offset.
     * Returns -1 if there are no more boundaries.
     */
    fun nextEnd(offset: Int): Int

    /**
     * Find the previous ending boundary within the text, starting from the given offset.
     * Returns -1 if there are no more boundaries.
     */
    fun previousEnd(offset: Int): Int
}
