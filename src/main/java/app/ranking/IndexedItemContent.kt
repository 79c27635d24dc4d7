package app.ranking

import app.bookmark.action2.CompositeProduct

// Resolves the value for a position from the index and the item stored there
internal class IndexedItemContent(
    private val itemContent: (Int, CompositeProduct) -> Any,
    private val items: List<CompositeProduct>,
) : (Int) -> Any {
    /**
     * Indexes items directly, so a position outside 0 until items.size throws.
     */
    override fun invoke(p1: Int): Any {
        return itemContent(p1, items[p1])
    }
}
