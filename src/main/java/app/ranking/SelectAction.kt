/*
 * Binds one item to a selection callback as a no-argument action.
 */
package app.ranking

import app.bookmark.action2.CompositeProduct

internal class SelectAction(
    private val onSelect: (CompositeProduct) -> Unit,
    private val item: CompositeProduct,
) : () -> Unit {
    override fun invoke() {
        onSelect(item)
    }
}
