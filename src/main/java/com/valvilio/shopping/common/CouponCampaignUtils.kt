package com.valvilio.shopping.common

import com.valvilio.rakutenapi.model.campaign.CampaignType
import java.util.Date
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign

object CouponCampaignUtils {
    /**
     * Each call reads the current time, so results can change between calls near a period
     * boundary.
     */
    fun isValidMallCoupon(campaign: GMBridgeCampaign): Boolean {
        return campaign.campaignType == CampaignType.MALL_COUPON &&
            campaign.parameters.restrictions?.members.isNullOrEmpty() && // no limitations by membership
            campaign.parameters.restrictions?.rcategories.isNullOrEmpty() && // no limitations by category
            !campaign.parameters.couponCode.isNullOrEmpty() && // must have coupon code
            campaign.isActiveAt(Date())
    }

    fun isValidShopCouponForItem(
        campaign: GMBridgeCampaign,
        itemId: String,
    ): Boolean {
        // Null or empty itemIds means the coupon applies to every item.
        return campaign.campaignType == CampaignType.SHOP_COUPON &&
            campaign.parameters.hasShopCouponParameters() && // only campaigns with shop coupon parameters
            campaign.isActiveAt(Date()) &&
            (
                campaign.itemIds.isNullOrEmpty() || // campaign either applies to all items
                    campaign.itemIds.contains(itemId) // or the specific item we're looking at
            )
    }
}
