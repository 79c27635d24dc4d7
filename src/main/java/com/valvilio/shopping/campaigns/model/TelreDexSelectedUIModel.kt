/*
 * Describes one chosen item variant for display, with price as text and nullable inventory and
 * purchase limit.
 */
package com.valvilio.shopping.campaigns.model

data class TelreDexSelectedUIModel(
    val itemId: String,
    val variantId: String,
    val imageUrl: String?,
    val itemName: String,
    val variant: List<String> = emptyList(),
    val price: String,
    val quantity: Int,
    val inventory: Int?,
    val purchaseLimit: Int?
)
