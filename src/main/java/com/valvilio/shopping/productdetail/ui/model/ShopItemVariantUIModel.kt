/*
 * Holds what the product detail screen shows for one item variant, along with that variant's key
 * and data as a pair.
 */
package com.valvilio.shopping.productdetail.ui.model

import com.valvilio.shopping.productdetail.Quantity
import com.valvilio.shopping.productdetail.VariantValues
import com.valvilio.shopping.productdetail.VariantsData
import com.valvilio.shopping.productdetail.addon.model.SelectedItemVariant

data class ShopItemVariantUIModel(
    val sku: String?,
    val defaultPricing: PriceUIModel?,
    val variantValues: List<String>?,
    val quantity: Quantity?,
    val selectedItemVariant: SelectedItemVariant?,
    val variantPair: Pair<VariantValues, VariantsData>,
    val isSoldOut: Boolean
) {
    /**
     * This is read from the pair's data on every access, so it always follows variantPair and is
     * never stored separately.
     */
    val variantImageUrl: String?
        get() = variantPair.second.imageUrl
}
