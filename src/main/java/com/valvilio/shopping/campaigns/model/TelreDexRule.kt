/*
 * Groups an optional discount with optional minimum and maximum purchase quantities.
 */
package com.valvilio.shopping.campaigns.model

data class TelreDexRule(
    val discount: TelreDexDiscount?,
    val minimumPurchaseQuantity: Int?,
    val maximumPurchaseQuantity: Int?
)
