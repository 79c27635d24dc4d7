/*
 * Parcelable record of one chosen variant of an add-on item, with stock and label helpers worked
 * out from its fields.
 */
package com.valvilio.shopping.productdetail.addon.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectedItemVariant(
    val itemVariantId: String?,
    val sku: String?,
    val currencyCode: String?,
    val originalPrice: String?,
    val price: String?,
    var addedToCartQuantity: Int = 0,
    val variantValues: List<String>?,
    val purchaseLimit: Int?,
    val quantityUnlimited: Boolean?,
    val quantityValue: Int?,
    val lowestPrice: String? = null
) : Parcelable {
    /**
     * A null quantityUnlimited counts as limited and a null quantityValue counts as zero, so when
     * both are null the variant reads as sold out.
     */
    fun isSoldOut(): Boolean = quantityUnlimited != true && (quantityValue ?: 0) == 0

    fun getLabelName(): String {
        // Values ["Red", "M"] give "Red,M"; a null list gives an empty string.
        return variantValues?.joinToString(",") ?: ""
    }
}
