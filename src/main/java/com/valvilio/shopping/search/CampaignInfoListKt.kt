/*
 * Turns a search document's campaign flags into an ordered list of CampaignInfo badges.
 * buildCampaignInfos tests each flag in a fixed order. For the shop order and bundle flags, it
 * asks a finder to scan the document's campaign models for the first campaign of that type with a
 * discount type, and to map that campaign to a CampaignStatus.
 */
package com.valvilio.shopping.search

import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount
import jp.co.valvilio.api.globalmall.model.search.CampaignStrModel
import jp.co.valvilio.api.globalmall.model.search.SearchDocs

/**
 * Build a list of campaigns that are available
 */
fun SearchDocs?.buildCampaignInfos(): List<CampaignInfo> {
    // A null document yields an empty list.
    if (this == null) {
        return listOf()
    }

    val campaignInfoList = mutableListOf<CampaignInfo>()
    // Only one shipping badge is added; when both flags hold, full free shipping wins.
    when {
        this.isFreeShippingActive() -> {
            campaignInfoList.add(CampaignInfo(CampaignStatus.FREE_SHIPPING))
        }
        this.isMinPurchaseFreeShippingActive() -> {
            campaignInfoList.add(CampaignInfo(CampaignStatus.MIN_PURCHASE_FREE_SHIPPING))
        }
    }

    if (this.isCouponActive()) {
        campaignInfoList.add(CampaignInfo(CampaignStatus.COUPON))
    }

    if (this.hasPointRateOverOne()) {
        campaignInfoList.add(CampaignInfo(CampaignStatus.POINT))
    }

    if (this.isOdcActive()) {
        // A null model list is read as empty, so the finder returns null and nothing is added;
        // inside apply, this is the found CampaignInfo.
        findShopOrderCampaign(this.validCampaignStrModel.orEmpty())?.apply {
            campaignInfoList.add(this)
        }
    }

    if (this.isBundleActive()) {
        findShopBundleCampaign(this.validCampaignStrModel.orEmpty())?.apply {
            campaignInfoList.add(this)
        }
    }

    // Order of the list: shipping, coupon, point, shop order, then bundle.
    return campaignInfoList
}

fun findShopBundleCampaign(campaignStrModel: List<CampaignStrModel>): CampaignInfo? {
    // The first bundle campaign with a discount type decides the result
    campaignStrModel.forEach { campaign ->
        if (campaign.type == "SHOP_BUNDLE") {
            campaign.discount_type?.let {
                try {
                    // The return inside forEach leaves the whole function, so a type such as
                    // AMOUNT_OFF falls to else and yields null without checking later bundle
                    // campaigns.
                    return when (GMBridgeDiscount.Type.valueOf(it)) {
                        GMBridgeDiscount.Type.PERCENT_OFF -> {
                            CampaignInfo(
                                CampaignStatus.BUNDLE_CAMPAIGN_PERCENT_OFF,
                                campaign
                            )
                        }
                        // A group price after discount maps to the amount badge, not a percent
                        // one.
                        GMBridgeDiscount.Type.GROUPPRICE_AFTERDISCOUNT -> {
                            CampaignInfo(
                                CampaignStatus.BUNDLE_CAMPAIGN_AMOUNT,
                                campaign
                            )
                        }
                        else -> null
                    }
                } catch (ex: Exception) {
                    // valueOf throws IllegalArgumentException for a name that matches no constant;
                    // that exception and NullPointerException are logged and give null, while any
                    // other exception propagates.
                    if (ex is IllegalArgumentException ||
                        ex is NullPointerException) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        return null
                    } else {
                        throw ex
                    }
                }
            }
        }
    }
    return null
}

fun findShopOrderCampaign(campaignStrModel: List<CampaignStrModel>): CampaignInfo? {
    campaignStrModel.forEach { campaign ->
        if (campaign.type == "SHOP_ORDER") {
            campaign.discount_type?.let {
                try {
                    // Same scan for SHOP_ORDER: "AMOUNT_OFF" gives ODC_CAMPAIGN_AMOUNT,
                    // "PERCENT_OFF" gives ODC_CAMPAIGN_PERCENT_OFF, and any other constant gives
                    // null.
                    return when (GMBridgeDiscount.Type.valueOf(it)) {
                        GMBridgeDiscount.Type.AMOUNT_OFF -> {
                            CampaignInfo(
                                CampaignStatus.ODC_CAMPAIGN_AMOUNT,
                                campaign
                            )
                        }
                        GMBridgeDiscount.Type.PERCENT_OFF -> {
                            CampaignInfo(
                                CampaignStatus.ODC_CAMPAIGN_PERCENT_OFF,
                                campaign
                            )
                        }
                        else -> null
                    }
                } catch (ex: Exception) {
                    if (ex is IllegalArgumentException ||
                        ex is NullPointerException) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        return null
                    } else {
                        throw ex
                    }
                }
            }
        }
    }
    // Reached when no SHOP_ORDER campaign has a discount type, as with an empty list.
    return null
}
