package app.compare.ui

import model.SearchItem

class IndexedItemAccessor(val items: List<SearchItem>) : (Int) -> Any? {
    /**
     * Always returns null, so every item shares one content type; indexing still throws for an
     * out-of-range position.
     */
    override fun invoke(p1: Int): Any? {
        // Items have no content type
        items[p1]
        return null
    }
}
