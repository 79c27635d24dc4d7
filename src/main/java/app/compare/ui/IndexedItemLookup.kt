package app.compare.ui

// Content type lookup for the lazy list; every item shares the same (null) type
class IndexedItemLookup(val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an out-of-range index.
        items[index]
        return null
    }
}
