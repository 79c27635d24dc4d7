/*
 * Wraps a product click callback and passes each clicked product straight to it.
 */
package shop.ui

import Pa.CompositeProduct

class ProductClickForwarder(
    private val onProductClick: (product: CompositeProduct) -> Unit
) : (CompositeProduct) -> Unit {
    override fun invoke(product: CompositeProduct) = onProductClick(product)
}
