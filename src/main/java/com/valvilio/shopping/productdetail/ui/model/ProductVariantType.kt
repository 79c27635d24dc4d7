/*
 * Lists the kinds of product variant setup: variants with images, variants without images, or no
 * variants.
 */
package com.valvilio.shopping.productdetail.ui.model

enum class ProductVariantType {
    VARIANT_WITH_IMAGE,
    VARIANT_WITHOUT_IMAGE,
    NO_VARIANT
}
