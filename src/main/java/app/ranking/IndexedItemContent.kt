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
    override fun invoke(index: Int): Any {
        return itemContent(index, items[index])
    }
}
