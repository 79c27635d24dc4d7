/*
 * Turns a list index into a key by passing the index and items[index] to the key function.
 */
package com.valvilio.shopping.chat.room

import com.valvilio.shopping.chat.Product

private class ItemKeyLookup(
    private val key: (Int, Product) -> Any,
    private val items: List<Product>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
