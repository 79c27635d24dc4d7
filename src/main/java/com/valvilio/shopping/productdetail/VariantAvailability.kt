package com.valvilio.shopping.productdetail

/**
 * A variant is in stock when it is unlimited or has a quantity above zero; a missing quantity
 * counts as zero.
 */
fun Quantity.hasAvailableQuantity(): Boolean = unlimited == true || (value ?: 0) > 0
