/*
 * Returns null as the content type for every index, after reading items[index], which throws for
 * an out-of-range index.
 */
package com.valvilio.shopping.chat.room

import com.valvilio.shopping.chat.Product

private class ContentTypeLookup(private val items: List<Product>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
