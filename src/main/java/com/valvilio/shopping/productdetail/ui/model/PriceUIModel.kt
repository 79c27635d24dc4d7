package com.valvilio.shopping.productdetail.ui.model

/**
 * A display object for item price.
 */
data class PriceUIModel(
        // An ISO 4217 currency code indicating the currency of the price.
        val currencyCode: String?,
        // Manufacturer suggest retail price of an item in the local currency.
        val listPrice: String?,
        // Current price of the item in the local currency.
        val price: String?,
        // Original price before the discount in the local currency.
        val originalPrice: String?,
        // Lowest price in the last 30 days before the discount in the local currency.
        val lowestPrice: String?
)
