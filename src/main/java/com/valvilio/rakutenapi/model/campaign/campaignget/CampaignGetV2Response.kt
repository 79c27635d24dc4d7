package com.valvilio.rakutenapi.model.campaign.campaignget

import Dc.t_2
import Dc.q_2
import parcelhelpers.ApiResponse

import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.addon.AddonRules
import com.valvilio.rakutenapi.model.campaign.CampaignParameters
import com.valvilio.rakutenapi.model.campaign.CampaignRule
import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.rakutenapi.model.common.Discount
import com.valvilio.rakutenapi.model.common.Exclusion
import com.valvilio.rakutenapi.model.common.OdcRule
import com.valvilio.rakutenapi.model.common.ShopBulkCouponAttr
import com.valvilio.rakutenapi.model.common.ShopItem

/**
 * Both fields are nullable with no defaults, so every constructor call must pass them, even if
 * only as null. The class also implements ApiResponse, so it must keep whatever members that
 * interface requires.
 */
@t_2(generateAdapter = true)
data class CampaignGetV2Response(
    @q_2(name = "campaign") val campaign: Campaign?,
    @q_2(name = "status") val status: Int?
): ApiResponse {
    /**
     * Every property is nullable and defaults to null, so a Campaign can be built with any subset
     * of fields, including none. Callers must null-check each one, lists included, since a null
     * list and an empty list stay distinct. Each string passed to q_2 is kept apart from its
     * Kotlin property name, so renaming a property does not change that string, and the two must
     * be kept matching by hand.
     */
    @t_2(generateAdapter = true)
    data class Campaign(
        @q_2(name = "appliedTarget") val appliedTarget: String? = null,
        @q_2(name = "campaignId") val campaignId: String? = null,
        @q_2(name = "campaignType") val campaignType: CampaignType? = null,
        @q_2(name = "discount") val discount: Discount? = null,
        @q_2(name = "liveEndTime") val liveEndTime: String? = null,
        @q_2(name = "liveStartTime") val liveStartTime: String? = null,
        @q_2(name = "mallId") val mallId: String? = null,
        @q_2(name = "name") val name: RAMultiLang? = null,
        @q_2(name = "parameters") val parameters: CampaignParameters? = null,
        @q_2(name = "campaignRules") val campaignRules: List<CampaignRule>? = null,
        @q_2(name = "itemIds") val itemIds: List<String>? = null,
        @q_2(name = "campaignUrl") val campaignUrl: String? = null,
        @q_2(name = "productPageTag") val productPageTag: RAMultiLang? = null,
        @q_2(name = "searchResultTag") val searchResultTag: RAMultiLang? = null,
        @q_2(name = "description") val description: RAMultiLang? = null,
        @q_2(name = "inactiveTime") val inactiveTime: String? = null,
        @q_2(name = "minimumSpend") val minimumSpend: String? = null,
        @q_2(name = "shopShippingMethodIds") val shopShippingMethodIds: List<String>? = null,
        @q_2(name = "shippingMethodIds") val shippingMethodIds: List<String>? = null,
        @q_2(name = "shopIds") val shopIds: List<String>? = null,
        @q_2(name = "tagIds") val tagIds: List<String>? = null,
        @q_2(name = "exclusions") val exclusions: List<Exclusion>? = null,
        @q_2(name = "deleteTime") val deleteTime: String? = null,
        @q_2(name = "shopIdsBlackList") val shopIdsBlackList: List<String>? = null,
        @q_2(name = "shopItem") val shopItem: ShopItem? = null,
        @q_2(name = "categoryIds") val categoryIds: List<String>? = null,
        @q_2(name = "addonRules") val addonRules: AddonRules? = null,
        @q_2(name = "odcRules") val odcRules: OdcRule? = null,
        @q_2(name = "shopBulkCouponAttr") val shopBulkCouponAttr: ShopBulkCouponAttr? = null
    )
}
