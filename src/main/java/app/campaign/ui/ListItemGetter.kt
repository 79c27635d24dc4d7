package app.campaign.ui

/**
 * invoke always returns null. An index out of range throws IndexOutOfBoundsException.
 */
class ListItemGetter(private val items: List<Any>) : (Int) -> Any? {
    // the item is looked up (and the index checked), but no value is returned for it
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
