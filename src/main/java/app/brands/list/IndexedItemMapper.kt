/*
 * Maps an index to transform applied to the item at that index; an out-of-range index throws.
 */
package app.brands.list

class IndexedItemMapper(
    private val items: List<Any?>,
    private val transform: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}
