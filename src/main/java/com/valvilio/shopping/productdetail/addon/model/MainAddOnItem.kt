/*
 * Holds a main item's shop and identity, price range, images and time windows for the add-on flow;
 * toMainItemInfo in AddOnUtils turns it into a MainItemInfo. Only selectedVariantData,
 * variantLabels and variants are var, so only they can change on an existing instance.
 */
package com.valvilio.shopping.productdetail.addon.model

import com.valvilio.shopping.productdetail.VariantValues
import com.valvilio.shopping.productdetail.VariantsData
import com.valvilio.shopping.productdetail.ui.model.ItemImageUIModel
import java.util.Date

data class MainAddOnItem(
    val shopId: String,
    val merchantId: String,
    val itemId: String,
    val imageLocation: String?,
    val name: String,
    val priceMin: Long,
    val priceMax: Long,
    val listPriceMin: Long?,
    val listPriceMax: Long?,
    var selectedVariantData: SelectedItemVariant?,
    var variantLabels: List<String>?,
    var variants: Map<VariantValues, VariantsData>?,
    val campaignId: String?,
    val images: List<ItemImageUIModel>?,
    val searchableStartTime: Date?,
    val searchableEndTime: Date?,
    val liveStartTime: Date?,
    val liveEndTime: Date?,
    val isHideInventory : Boolean?
)
