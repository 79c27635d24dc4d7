package com.valvilio.shopping.chat.room

import com.valvilio.shopping.chat.Product

/**
 * Uses the product's item id as the key of each list item.
 * */
private object ProductIdKeySelector : (Int, Product) -> Any {
    /**
     * Throws IllegalArgumentException when itemId is null. Lazy list keys must also be unique, so
     * two products sharing an itemId would clash.
     */
    override fun invoke(index: Int, item: Product): Any =
        requireNotNull(item.itemId)
}
