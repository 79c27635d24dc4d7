/*
 * Returns the product's position in the current selection order, reading the state on each call;
 * the result is -1 if the item id is absent.
 */
package com.valvilio.shopping.chat.room

import androidx.compose.runtime.State

import com.valvilio.shopping.chat.Product

private class SelectedOrderIndex(
    private val product: Product,
    private val order: State<List<String>>
) : () -> Int {
    override fun invoke(): Int = order.value.indexOf(product.itemId)

}
