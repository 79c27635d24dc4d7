/*
 * Maps campaign records from three API responses (find, get v2 and shop item) into one
 * GeneralCampaign shape, converting nested restrictions, rules, discounts and parameters into
 * local types along the way. Each toGeneralCampaign copies the shared fields, parses timestamp
 * strings through convertToDate, and derives boolean flags from the campaign type and item list so
 * callers need not compare types themselves. The three mappers differ only in the extra fields
 * they carry: get v2 adds shippingMethodIds and deleteTime, and shop item adds shippingMethodIds
 * and odcRule. Defaults for absent values are filled in by the leaf converters, not by the
 * mappers.
 */
package com.valvilio.shopping.campaigns.model

import com.valvilio.rakutenapi.model.campaign.CampaignParameters
import com.valvilio.rakutenapi.model.campaign.CampaignRule
import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.rakutenapi.model.campaign.campaignfind.CampaignFindResponse
import com.valvilio.rakutenapi.model.campaign.campaignget.CampaignGetV2Response
import com.valvilio.rakutenapi.model.common.Discount
import com.valvilio.rakutenapi.model.common.Restrictions
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse
import util.DateConverter
import util.DateFormatType
import java.util.Date

/**
 * A null list stays null; only null entries inside a present list are dropped.
 */
fun Restrictions.toLocalCampaignRestriction(): LocalCampaignRestriction {
    return LocalCampaignRestriction(
        members?.filterNotNull(),
        rcategories?.filterNotNull()
    )
}

/**
 * Missing purchase quantities become 0, so a rule never holds null bounds, while a missing
 * discount stays null.
 */
fun CampaignRule.toLocalCampaignRule(): LocalCampaignRule {
    return LocalCampaignRule(
        discount?.toLocalDiscount(),
        maximumPurchaseQuantity ?: 0,
        minimumPurchaseQuantity ?: 0
    )
}

/**
 * The raw discountType is resolved through LocalDiscount.Type.find, but value passes through
 * unchanged as text, which is why isFreeShipping compares it as a string.
 */
fun Discount.toLocalDiscount(): LocalDiscount {
    return LocalDiscount(LocalDiscount.Type.find(discountType), value)
}

/**
 * Absent flags get fixed defaults (isPrivate false, isVisible true, maximumQuantity 0), while
 * rewardLimit, minimumSpend and the coupon fields stay nullable; bundleType and discountType go
 * through their enums' lookup functions.
 */
fun CampaignParameters.toLocalCampaignParameters(): LocalCampaignParameters {
    return LocalCampaignParameters(
        rewardLimit,
        isPrivate ?: false,
        couponCode,
        originalCouponCode,
        couponCodes,
        minimumSpend,
        restrictions?.toLocalCampaignRestriction(),
        isVisible ?: true,
        maximumQuantity ?: 0,
        GeneralCampaign.BundleType.fromString(bundleType),
        LocalDiscount.Type.find(discountType)
    )
}

/**
 * Find responses set no shippingMethodIds, deleteTime or odcRule, so those arguments take
 * GeneralCampaign's parameter defaults. isFreeShipping converts the discount a second time, and a
 * null discount yields false through the == true check.
 */
fun CampaignFindResponse.Campaign.toGeneralCampaign(): GeneralCampaign {
    return GeneralCampaign(
        campaignId = this.campaignId,
        campaignType = this.campaignType,
        discount = this.discount?.toLocalDiscount(),
        liveEndTime = this.liveEndTime?.let { convertToDate(it) },
        liveStartTime = this.liveStartTime?.let { convertToDate(it) },
        name = this.name,
        parameters = this.parameters?.toLocalCampaignParameters(),
        description = this.description,
        inactiveTime = this.inactiveTime?.let { convertToDate(it) },
        minimumSpend = this.minimumSpend,
        campaignRules = this.campaignRules?.map { it.toLocalCampaignRule() },
        itemIds = this.itemIds,
        shopShippingMethodIds = this.shopShippingMethodIds,
        addonRules = this.addonRules,
        isFreeShipping = discount?.toLocalDiscount()?.isFreeShipping() == true,
        isShopItemCampaign = isShopItemCampaign(this.campaignType),
        isAddonCampaign = isAddonCampaign(this.campaignType),
        isRecurringCouponCampaign = isRecurringCouponCampaign(this.campaignType),
        isBundleCampaign = isBundleCampaign(this.campaignType),
        isBogoCampaign = isBogoCampaign(this.campaignType),
        hasItemIds = hasItemIds(this.itemIds)
    )
}

/**
 * Same mapping as the find variant, plus shippingMethodIds and a parsed deleteTime.
 */
fun CampaignGetV2Response.Campaign.toGeneralCampaign(): GeneralCampaign {
    return GeneralCampaign(
        campaignId = this.campaignId,
        campaignType = this.campaignType,
        discount = this.discount?.toLocalDiscount(),
        liveEndTime = this.liveEndTime?.let { convertToDate(it) },
        liveStartTime = this.liveStartTime?.let { convertToDate(it) },
        name = this.name,
        parameters = this.parameters?.toLocalCampaignParameters(),
        description = this.description,
        inactiveTime = this.inactiveTime?.let { convertToDate(it) },
        minimumSpend = this.minimumSpend,
        campaignRules = this.campaignRules?.map { it.toLocalCampaignRule() },
        itemIds = this.itemIds,
        shopShippingMethodIds = this.shopShippingMethodIds,
        shippingMethodIds = this.shippingMethodIds,
        addonRules = this.addonRules,
        deleteTime = this.deleteTime?.let { convertToDate(it) },
        isFreeShipping = discount?.toLocalDiscount()?.isFreeShipping() == true,
        isShopItemCampaign = isShopItemCampaign(this.campaignType),
        isAddonCampaign = isAddonCampaign(this.campaignType),
        isRecurringCouponCampaign = isRecurringCouponCampaign(this.campaignType),
        isBundleCampaign = isBundleCampaign(this.campaignType),
        isBogoCampaign = isBogoCampaign(this.campaignType),
        hasItemIds = hasItemIds(this.itemIds)
    )
}

/**
 * Same mapping as the find variant, plus shippingMethodIds and odcRule passed through unchanged.
 */
fun ShopItemResponse.Campaign.toGeneralCampaign(): GeneralCampaign {
    return GeneralCampaign(
        campaignId = this.campaignId,
        campaignType = this.campaignType,
        discount = this.discount?.toLocalDiscount(),
        liveEndTime = this.liveEndTime?.let { convertToDate(it) },
        liveStartTime = this.liveStartTime?.let { convertToDate(it) },
        name = this.name,
        parameters = this.parameters?.toLocalCampaignParameters(),
        description = this.description,
        inactiveTime = this.inactiveTime?.let { convertToDate(it) },
        minimumSpend = this.minimumSpend,
        campaignRules = this.campaignRules?.map { it.toLocalCampaignRule() },
        itemIds = this.itemIds,
        shopShippingMethodIds = this.shopShippingMethodIds,
        shippingMethodIds = this.shippingMethodIds,
        addonRules = this.addonRules,
        odcRule = this.odcRule,
        isFreeShipping = discount?.toLocalDiscount()?.isFreeShipping() == true,
        isShopItemCampaign = isShopItemCampaign(this.campaignType),
        isAddonCampaign = isAddonCampaign(this.campaignType),
        isRecurringCouponCampaign = isRecurringCouponCampaign(this.campaignType),
        isBundleCampaign = isBundleCampaign(this.campaignType),
        isBogoCampaign = isBogoCampaign(this.campaignType),
        hasItemIds = hasItemIds(this.itemIds)
    )
}

/**
 * Returns null for a null input without calling the parser; any other string is parsed with the
 * GSP format type.
 */
private fun convertToDate(time: String?): Date? {
    if (time == null) {
        return null
    }
    return DateConverter.parse(time, DateFormatType.GSP)
}

/**
 * A null campaignType equals no constant, so this and every other type flag is false for it.
 */
private fun isShopItemCampaign(campaignType: CampaignType?): Boolean {
    return campaignType == CampaignType.SHOP_ITEM
}

private fun isAddonCampaign(campaignType: CampaignType?): Boolean {
    return campaignType == CampaignType.SHOP_ADDON
}

/**
 * Two distinct coupon types both count as recurring; any other type, or null, gives false.
 */
private fun isRecurringCouponCampaign(campaignType: CampaignType?): Boolean {
    return campaignType == CampaignType.REPURCHASE_SHOP_BULK_COUPON || campaignType == CampaignType.CART_SHOP_BULK_COUPON
}

private fun isBundleCampaign(campaignType: CampaignType?): Boolean {
    return campaignType == CampaignType.SHOP_BUNDLE
}

private fun isBogoCampaign(campaignType: CampaignType?): Boolean {
    return campaignType == CampaignType.ITEM_REWARD
}

/**
 * False for both null and empty lists, so listOf() gives false and listOf("a") gives true.
 */
private fun hasItemIds(itemIds: List<String>?): Boolean {
    return itemIds.isNullOrEmpty().not()
}

// A 100 percent discount is treated as free shipping
private fun LocalDiscount.isFreeShipping(): Boolean {
    // The match is exact on text: PERCENT_OFF with "100" gives true, but "100.0", " 100" or any
    // other discount type gives false.
    return this.discountType == LocalDiscount.Type.PERCENT_OFF && this.value == "100"
}
