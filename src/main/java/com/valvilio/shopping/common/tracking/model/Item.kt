/*
 * Data class holding one tracked item: identifiers, name, brand, optional categories and variants,
 * price, currency and quantity.
 */
package com.valvilio.shopping.common.tracking.model

data class Item(
    val shopUrlAndSKU: String,
    val name: String,
    val brand: String,
    val categories: Map<String, String>?,
    val variants: List<String>?,
    val shopUrl: String,
    val price: Double,
    val currency: String,
    val quantity: Int
)
