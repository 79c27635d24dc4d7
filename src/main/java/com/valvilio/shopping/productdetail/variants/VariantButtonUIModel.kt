package com.valvilio.shopping.productdetail.variants

/**
 * Data model for variant button
 */
data class VariantButtonUIModel(
    val label: String,
    val imageUrl: String?,
    val carouselId: Int
)
