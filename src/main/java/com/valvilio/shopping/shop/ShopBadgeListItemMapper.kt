/*
 * Maps an index to the content type the given function returns for that element.
 */
package com.valvilio.shopping.shop

internal class ShopBadgeListItemMapper(
        private val contentType: (Any?) -> Any?,
        val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
