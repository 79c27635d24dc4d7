/*
 * Pairs a minimum and a maximum price; either may be null.
 */
package com.valvilio.shopping.productdetail.addon.model

data class Price(
    val minPrice: Long?,
    val maxPrice: Long?
)
