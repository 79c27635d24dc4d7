package com.valvilio.shopping.productdetail.addon.model

import com.valvilio.shopping.productdetail.VariantsData

/**
 * variantName is copied into value unchanged. A null price or quantity leaves the fields taken
 * from it null.
 */
fun VariantsData.toSelectedItemVariant(variantName: List<String>?): SelectedItemVariant {
    return SelectedItemVariant(
        variantId = itemVariantId,
        sku = sku,
        currency = price?.currencyCode,
        originalPrice = price?.originalPrice,
        unitPrice = price?.price,
        value = variantName,
        purchaseLimit = purchaseLimit,
        unlimited = quantity?.unlimited,
        quantity = quantity?.value,
        lowestPrice = price?.lowestPrice
    )
}
