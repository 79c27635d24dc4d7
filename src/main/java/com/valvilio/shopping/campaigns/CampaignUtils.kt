/*
 * Builds localized campaign labels, works out a shop campaign's time state and reports campaign
 * items to analytics. Each label builder takes a format string from the resource of the campaign
 * status. It fills that string with amounts divided by 100. resolveCampaignDateType checks
 * deletion, then inactivity, then the start and end times against the current instant.
 * sendPromotionView checks its arguments and then hands off to trackCampaignItems, which turns
 * search docs into tracking items priced in Taiwan's currency.
 */
package com.valvilio.shopping.campaigns

import android.content.Context

import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity
import com.valvilio.shopping.category.MallCategoryTree
import com.valvilio.shopping.common.CollectionExt
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.tracking.GATrackingService
import com.valvilio.shopping.common.tracking.model.Item
import com.valvilio.shopping.search.CampaignInfo
import com.valvilio.shopping.search.CampaignStatus

import java.util.Currency
import java.util.Date
import java.util.Locale

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.model.search.SearchDocs
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

fun combineBundleCampaignText(context: Context, campaignInfo: CampaignInfo): String {
    // The label stays blank unless the safeLet block below runs and assigns it.
    var campaignLabelTitle = ""
    val campaignData = campaignInfo.data
    CollectionExt.safeLet(campaignData?.minimum_quantity, campaignData?.discount_value) {
                minimum_quantity, discount_value ->
        val campaignString =
            context.getString(campaignInfo.campaignStatus.resourceId)
        // The quantity is passed as it is, but the discount is divided by 100. For example, a
        // discount_value of 5000 is formatted as 50.
        campaignLabelTitle =
            String.format(campaignString, minimum_quantity, discount_value / 100)
    }
    return campaignLabelTitle
}

fun formatFreeShippingText(context: Context, searchDocs: SearchDocs?, campaignStatus: CampaignStatus): String {
    return searchDocs?.minimumSpendForFreeShipping?.let {
        // Gives a blank string when searchDocs is null or has no minimum spend. Otherwise the
        // spend is divided by 100, so 49900 becomes 499.
        String.format(context.getString(campaignStatus.resourceId), it / 100) } ?: ""
}

fun combineODCCampaignText(context: Context, campaignInfo: CampaignInfo): String {
    var campaignLabelTitle = ""
    val campaignData = campaignInfo.data
    CollectionExt.safeLet(campaignData?.minimum_spend, campaignData?.discount_value) {
                minimum_spend, discount_value ->
        val campaignString =
            context.getString(campaignInfo.campaignStatus.resourceId)
        campaignLabelTitle =
            String.format(campaignString, minimum_spend / 100, discount_value / 100)
    }
    return campaignLabelTitle
}

/**
 * An empty shopId always gives DELETED. A blank end time gives VALID_NO_END_TIME before any
 * deletion or inactivity check.
 */
fun resolveCampaignDateType(campaign: GMBridgeCampaign, shopId: String): CampaignDateType {
    if (shopId.isNotEmpty()) {
        val endDate: String? = campaign.liveEndTime
        val startDate: String? = campaign.liveStartTime
        val inActiveTime: String? = campaign.inactiveTime
        val deleteTime: String? = campaign.deleteTime

        if (!endDate.isNullOrBlank()) {
            val endTime = GMUtils.parseTimestamp(endDate)
            val utcDate = Date()
            // The order decides priority. A campaign with both a delete time and an inactive time
            // is DELETED, not DISABLED.
            if (GMUtils.parseTimestamp(deleteTime) != null) {
                return CampaignDateType.DELETED
            } else if (GMUtils.parseTimestamp(inActiveTime) != null) {
                return CampaignDateType.DISABLED
            } else {
                // check if it's before
                val startTime = GMUtils.parseTimestamp(startDate)
                // Date compares absolute instants, so the result does not depend on the device
                // time zone. A start time after now gives NOT_START.
                if (startTime != null && utcDate.before(startTime)) {
                    return CampaignDateType.NOT_START
                }
                if (endTime != null && utcDate.after(endTime)) {
                    return CampaignDateType.ENDED
                }
                // This is also reached when the end time cannot be parsed, because a null endTime
                // skips the ENDED check.
                return CampaignDateType.VALID_HAVE_END_TIME
            }
        } else {
            return CampaignDateType.VALID_NO_END_TIME
        }
    }
    return CampaignDateType.DELETED
}

fun List<TWSearchDocs>.getItemIds(): List<String> {
    // Returns one id per doc, in list order, duplicates included.
    return map { it.itemId }
}

fun sendPromotionView(campaignName: String?, shopUrl: String?, items: List<TWSearchDocs>) {
    // No event is sent when either the campaign name or the shop URL is null or empty.
    if (campaignName.isNullOrEmpty() || shopUrl.isNullOrEmpty()) return
    trackCampaignItems(items, shopUrl, campaignName, "view_promotion")
}

fun trackCampaignItems(result: List<TWSearchDocs>, shopUrl: String?, campaignName: String,
                               requestType: String) {
    val items = ArrayList<Item>()
    for (metaData in result) {
        // Docs without a shop URL or base SKU are left out. Each kept doc gets an id of the form
        // shopUrl_baseSku, so shop "abc" with SKU "123" gives "abc_123".
        if (metaData.shopUrl.isNotEmpty() && !metaData.baseSku.isNullOrEmpty()) {
            val price = GATrackingService.parsePrice(metaData.priceMin)
            val itemId = """${metaData.shopUrl}_${metaData.baseSku}"""
            items.add(Item(
                itemId,
                metaData.itemName ?: "",
                metaData.brand ?: "",
                MallCategoryTree.getItemCategoryNames(metaData.lastLevelCategoryId),
                listOf(),
                metaData.shopUrl,
                price,
                currency = Currency.getInstance(Locale.TAIWAN).currencyCode,
                quantity = 1
            ))
        }
    }
    // The event is sent even if every doc was filtered out, in which case the item list is empty.
    GATrackingService.trackItemEvent(
        items,
        mapOf(
            "currency" to Currency.getInstance(Locale.TAIWAN).currencyCode,
            "promotion_name" to campaignName,
            "creative_slot" to "campaign_detail",
            "affiliation" to (shopUrl ?: ""),
            "screen_name" to "shop_campaign"
        ),
        requestType
    )
}
