package com.valvilio.rakutenapi.model.campaign.campaignget

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import com.valvilio.rakutenapi.model.UpstreamResponse

import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.campaign.BaseCampaign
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
 * only as null. The class also implements UpstreamResponse, so it must keep whatever members that
 * interface requires.
 */
@JsonClass(generateAdapter = true)
data class CampaignGetV2Response(
    @Json(name = "campaign") val campaign: Campaign?,
    @Json(name = "status") val status: Int?
): UpstreamResponse {
    /**
     * Every property is nullable and defaults to null, so a Campaign can be built with any subset
     * of fields, including none. Callers must null-check each one, lists included, since a null
     * list and an empty list stay distinct. Each string passed to Json is kept apart from its
     * Kotlin property name, so renaming a property does not change that string, and the two must
     * be kept matching by hand.
     */
    @JsonClass(generateAdapter = true)
    data class Campaign(
        @Json(name = "appliedTarget") override val appliedTarget: String? = null,
        @Json(name = "campaignId") override val campaignId: String? = null,
        @Json(name = "campaignType") override val campaignType: CampaignType? = null,
        @Json(name = "discount") override val discount: Discount? = null,
        @Json(name = "liveEndTime") override val liveEndTime: String? = null,
        @Json(name = "liveStartTime") override val liveStartTime: String? = null,
        @Json(name = "mallId") override val mallId: String? = null,
        @Json(name = "name") override val name: RAMultiLang? = null,
        @Json(name = "parameters") override val parameters: CampaignParameters? = null,
        @Json(name = "campaignRules") val campaignRules: List<CampaignRule>? = null,
        @Json(name = "itemIds") val itemIds: List<String>? = null,
        @Json(name = "campaignUrl") override val campaignUrl: String? = null,
        @Json(name = "productPageTag") override val productPageTag: RAMultiLang? = null,
        @Json(name = "searchResultTag") override val searchResultTag: RAMultiLang? = null,
        @Json(name = "description") override val description: RAMultiLang? = null,
        @Json(name = "inactiveTime") override val inactiveTime: String? = null,
        @Json(name = "minimumSpend") override val minimumSpend: String? = null,
        @Json(name = "shopShippingMethodIds") val shopShippingMethodIds: List<String>? = null,
        @Json(name = "shippingMethodIds") val shippingMethodIds: List<String>? = null,
        @Json(name = "shopIds") override val shopIds: List<String>? = null,
        @Json(name = "tagIds") val tagIds: List<String>? = null,
        @Json(name = "exclusions") val exclusions: List<Exclusion>? = null,
        @Json(name = "deleteTime") val deleteTime: String? = null,
        @Json(name = "shopIdsBlackList") val shopIdsBlackList: List<String>? = null,
        @Json(name = "shopItem") val shopItem: ShopItem? = null,
        @Json(name = "categoryIds") val categoryIds: List<String>? = null,
        @Json(name = "addonRules") val addonRules: AddonRules? = null,
        @Json(name = "odcRules") val odcRules: OdcRule? = null,
        @Json(name = "shopBulkCouponAttr") val shopBulkCouponAttr: ShopBulkCouponAttr? = null
    ) : BaseCampaign
}
