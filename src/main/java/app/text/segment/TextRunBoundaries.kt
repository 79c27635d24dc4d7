/*
 * Implements BoundaryCursor by asking the paint for cursor positions across the whole text, always
 * treated as left-to-right.
 */
package app.text.segment

import android.text.TextPaint

/**
 * Boundary finder based on platform text run APIs (TextPaint.getTextRunCursor).
 * Uses Android's text shaping engine to split at character cluster boundaries.
 */
class TextRunBoundaries(
    val text: CharSequence,
    val paint: TextPaint,
) : BoundaryCursor {

    /**
     * A candidate counts as a start only if the paint reports another position after it. A
     * boundary with no successor, such as the text end, therefore yields -1.
     */
    override fun nextStart(offset: Int): Int {
        val next = paint.getTextRunCursor(text, 0, text.length, false, offset, TextPaint.CURSOR_AFTER)
        if (next != -1 && paint.getTextRunCursor(text, 0, text.length, false, next, TextPaint.CURSOR_AFTER) != -1) {
            return next
        }
        return -1
    }

    override fun previousStart(offset: Int): Int {
        return paint.getTextRunCursor(text, 0, text.length, false, offset, TextPaint.CURSOR_BEFORE)
    }

    override fun nextEnd(offset: Int): Int {
        return paint.getTextRunCursor(text, 0, text.length, false, offset, TextPaint.CURSOR_AFTER)
    }

    /**
     * This mirrors nextStart. A candidate counts as an end only if another position precedes it,
     * so the first position is never reported as an end.
     */
    override fun previousEnd(offset: Int): Int {
        val prev = paint.getTextRunCursor(text, 0, text.length, false, offset, TextPaint.CURSOR_BEFORE)
        if (prev != -1 && paint.getTextRunCursor(text, 0, text.length, false, prev, TextPaint.CURSOR_BEFORE) != -1) {
            return prev
        }
        return -1
    }
}
