/*
 * Builds a lazy-list key from the index, a hyphen and the item id, so the index keeps repeated ids
 * distinct.
 */
package app.ranking

import app.bookmark.action2.CompositeProduct

class ItemKeyGenerator : (Int, CompositeProduct) -> String {
    override fun invoke(
        index: Int,
        product: CompositeProduct,
    ): String = "$index-${product.productInfo.itemId}"
}
