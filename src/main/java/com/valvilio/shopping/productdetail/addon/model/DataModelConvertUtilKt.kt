/*
 * Converts catalogue shop items and their variants into add-on models for product detail.
 * toMainAddOnItem drives the rest: it takes the first image, the active add-on campaign, the
 * variant matching a SKU, a list-price range and a selling-price range, then copies the remaining
 * item fields.
 */
@file:JvmName("DataModelConvertUtilKt")

package com.valvilio.shopping.productdetail.addon.model

import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.shopping.common.ClassSafeCastUtil
import com.valvilio.shopping.productdetail.toPair

import java.util.Date

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant
import jp.co.valvilio.api.globalmall.model.GMShopItem
import jp.co.valvilio.api.globalmall.model.ShopItem

/**
 * Only a shop add-on campaign that is active now and has no inactive or delete time qualifies; the
 * first match wins, and null means no such campaign or no campaigns.
 */
internal fun ShopItem.findAddOnCampaign(): GMBridgeCampaign? = campaigns?.find {
    it.campaignType == CampaignType.SHOP_ADDON && it.isActive(Date()) && it.inactiveTime == null && it.deleteTime == null
}

/**
 * Example: variant list prices 1200 and 800 give Price(800, 1200); original prices are used only
 * when no variant yields a parsed list price, and the result is null when neither does.
 */
internal fun ShopItem.getPriceRange(): Price? {
    /*
     * first check the variants list price and then original price.
     */
    val variantListPriceRange = this.variants?.mapNotNull {
        it.defaultPricing.listPrice?.let { listPrice -> ClassSafeCastUtil.parseLong(listPrice) }
    }?.takeIf { it.isNotEmpty() }?.let {
        Price(it.minOrNull(), it.maxOrNull())
    }
    if (variantListPriceRange != null) {
        return variantListPriceRange
    }
    val variantOriginalPriceRange = this.variants?.mapNotNull {
        it.defaultPricing.originalPrice?.let { listPrice -> ClassSafeCastUtil.parseLong(listPrice) }
    }?.takeIf { it.isNotEmpty() }?.let {
        Price(it.minOrNull(), it.maxOrNull())
    }
    if (variantOriginalPriceRange != null) {
        return variantOriginalPriceRange
    }
    return null
}

/**
 * A null SKU, no variants, or no variant with an equal sku all give null.
 */
internal fun ShopItem.findSelectedVariant(variantSku: String?): SelectedItemVariant? {
    if (variantSku == null) {
        return null
    }
    return this.variants?.find { it.sku == variantSku }?.toSelectedItemVariant()
}

internal fun GMShopItem.toMainAddOnItem(variantSku: String? = null): MainAddOnItem {
    val firstItemImage = this.images?.firstOrNull()?.location
    val addonCampaign = this.findAddOnCampaign()
    val selectedVariant = this.findSelectedVariant(variantSku)
    val priceRange = this.getPriceRange()
    val skuPriceMap = this.variants?.associate { it.toPair() }
    // These selling prices, not originalPrice, fill minOriginalPrice and maxOriginalPrice; -1
    // results when there are no variants or no parsed price.
    val minPrice = this.variants?.mapNotNull {
        it.defaultPricing?.price?.let { price ->
            ClassSafeCastUtil.parseLong(price)
        }
    }?.minOrNull() ?: -1
    val maxPrice = this.variants?.mapNotNull {
        it.defaultPricing?.price?.let { price ->
            ClassSafeCastUtil.parseLong(price)
        }
    }?.maxOrNull() ?: -1
    return MainAddOnItem(
        shopId = this.shopId,
        merchantId = this.merchantId,
        itemId = this.itemId,
        imageLocation = firstItemImage,
        itemName = this.name,
        minOriginalPrice = minPrice,
        maxOriginalPrice = maxPrice,
        maxRecupPrice = priceRange?.maxPrice,
        minRecupPrice = priceRange?.minPrice,
        selectedVariant = selectedVariant,
        variantLabels = this.variantLabels?.toList(),
        variantSKUPriceMap = skuPriceMap,
        campaignId = addonCampaign?.campaignId,
        searchableStartTime = this.searchableStartTime,
        searchableEndTime = this.searchableEndTime,
        liveStartTime = this.duration?.liveStartTime,
        liveEndTime = this.duration?.liveEndTime,
        isInLiveStatus = this.isInLiveStatus(),
        images = this.images?.toList()
    )
}

internal fun GMBridgeShopItemVariant.toSelectedItemVariant(): SelectedItemVariant {
    // listPrice falls back to originalPrice, the same order getPriceRange uses.
    return SelectedItemVariant(
        itemVariantId = this.itemVariantId,
        sku = this.sku,
        currencyCode = this.defaultPricing?.currencyCode,
        listPrice = this.defaultPricing?.listPrice ?: this.defaultPricing?.originalPrice,
        price = this.defaultPricing?.price,
        variantValues = this.variantValues?.toList(),
        purchaseLimit = this.purchaseLimit,
        isUnlimited = this.quantity?.unlimited,
        quantity = this.quantity?.value,
        lowestPrice = this.defaultPricing.lowestPrice
    )
}
