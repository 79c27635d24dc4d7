/*
 * Callback invoked with the product card unit that was selected.
 */
package app.bookmark

interface SelectionListener {
    fun onSelected(sender: ProductCardUnitModel)
}
