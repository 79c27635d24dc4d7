/*
 * Packages an openProductInfo call and its arguments as a no-argument function value.
 */
package com.valvilio.shopping.chat.room

import com.valvilio.shopping.chat.Product

class OpenProductInfoAction(private val itemId: String, private val product: Product, private val activity: ShareProductActivity) : () -> Unit {
    override fun invoke() {
        openProductInfo(itemId, product, activity)
    }
}
