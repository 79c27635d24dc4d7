/*
 * Wraps a BoundaryFinder's break iterator and skips boundaries that touch whitespace. A start is
 * rejected when the character at it is whitespace, and an end is rejected when the character
 * before it is. Each step reseeks the finder at the current position and keeps moving until a
 * boundary passes or the iterator runs out.
 */
package app.text.segment

/**
 * Boundary wrapper that skips over whitespace.
 */
class WhitespaceSkippingBoundaries : BoundaryCursor {
    private lateinit var text: CharSequence
    private lateinit var finder: BoundaryFinder

    /**
     * Leaves text and finder unset, so any query before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    constructor()

    constructor(text: CharSequence, finder: BoundaryFinder) {
        this.text = text
        this.finder = finder
    }

    override fun nextStart(offset: Int): Int {
        var pos = offset
        while (true) {
            finder.seek(pos)
            val candidate = finder.breakIterator.following(pos)
            // The text end cannot start a segment, so reaching it stops the search with -1.
            if (candidate == -1 || candidate == text.length) return -1
            pos = candidate
            if (!Character.isWhitespace(text[pos])) return pos
        }
    }

    override fun previousStart(offset: Int): Int {
        var pos = offset
        while (true) {
            finder.seek(pos)
            val candidate = finder.breakIterator.preceding(pos)
            if (candidate == -1) return -1
            pos = candidate
            if (!Character.isWhitespace(text[pos])) return pos
        }
    }

    override fun nextEnd(offset: Int): Int {
        var pos = offset
        while (true) {
            finder.seek(pos)
            val candidate = finder.breakIterator.following(pos)
            if (candidate == -1) return -1
            pos = candidate
            if (!Character.isWhitespace(text[pos - 1])) return pos
        }
    }

    override fun previousEnd(offset: Int): Int {
        var pos = offset
        while (true) {
            finder.seek(pos)
            val candidate = finder.breakIterator.preceding(pos)
            // Offset 0 has no preceding character to end a segment, so reaching it stops the
            // search with -1.
            if (candidate == -1 || candidate == 0) return -1
            pos = candidate
            if (!Character.isWhitespace(text[pos - 1])) return pos
        }
    }
}
