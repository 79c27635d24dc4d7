/*
 * Maps a product to its itemId, ignoring the index; a null itemId throws.
 */
package app.chat.ui

import com.valvilio.shopping.chat.Product

class ProductItemIdGetter : (Int, Product) -> String {
    override fun invoke(index: Int, item: Product): String {
        val itemId = requireNotNull(item.itemId)
        return itemId
    }
}
