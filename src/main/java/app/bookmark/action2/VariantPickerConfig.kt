package app.bookmark.action2

import product.info.VariantType

/**
 * Configuration for the variant picker.
 * Specifies what type of variants to show and the request type.
 */
data class VariantPickerConfig(
    val variantType: VariantType = VariantType.PRODUCT_ITEM,
    val requestType: String = "add_to_cart",
    val syncVariantSelection: Boolean = false
)
