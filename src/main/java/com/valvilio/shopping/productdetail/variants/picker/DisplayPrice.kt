/*
 * Holds nullable min and max bounds for current, original and lowest prices.
 */
package com.valvilio.shopping.productdetail.variants.picker

data class DisplayPrice(
    val minPrice: Long?,
    val maxPrice: Long?,
    val minOriginalPrice: Long?,
    val maxOriginalPrice: Long?,
    val minLowestPrice: Long?,
    val maxLowestPrice: Long?
)
