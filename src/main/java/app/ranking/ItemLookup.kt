package app.ranking

import app.bookmark.action2.CompositeProduct

// Reads the item at the position and always reports no content type
internal class ItemLookup(
    private val items: List<CompositeProduct>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reads only to fail fast on an out-of-range index; the value itself is discarded.
        items[index]
        return null
    }
}
