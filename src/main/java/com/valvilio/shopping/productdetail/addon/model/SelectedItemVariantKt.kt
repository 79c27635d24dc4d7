package com.valvilio.shopping.productdetail.addon.model

import com.valvilio.shopping.productdetail.VariantsData

/**
 * variantName is copied into variantValues unchanged. A null price or quantity leaves the fields taken
 * from it null.
 */
fun VariantsData.toSelectedItemVariant(variantName: List<String>?): SelectedItemVariant {
    return SelectedItemVariant(
        itemVariantId = itemVariantId,
        sku = sku,
        currencyCode = price?.currencyCode,
        originalPrice = price?.originalPrice,
        price = price?.price,
        variantValues = variantName,
        purchaseLimit = purchaseLimit,
        quantityUnlimited = quantity?.unlimited,
        quantityValue = quantity?.value,
        lowestPrice = price?.lowestPrice
    )
}
