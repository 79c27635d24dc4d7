/*
 * Models the JSON body of a campaign find call so that Moshi can decode it into Kotlin objects.
 * Because of generateAdapter = true, Moshi's code generator builds an adapter for each class, and
 * each @Json name ties a property to the JSON key it reads. The outer response holds a status and
 * a list of nested Campaign entries. Each Campaign fills the shared BaseCampaign contract through
 * its override properties and adds lists and rule objects of its own.
 */
package com.valvilio.rakutenapi.model.campaign.campaignfind

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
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

/**
 * Both fields are nullable, so a body that lacks campaigns or status still decodes, with the
 * missing field set to null. Callers must therefore handle a null list as well as an empty one.
 * Implementing UpstreamResponse lets this type be passed wherever that interface is expected.
 */
@JsonClass(generateAdapter = true)
data class CampaignFindResponse(
    @Json(name = "campaigns") val campaigns: List<Campaign>?,
    @Json(name = "status") val status: Int?,
) : UpstreamResponse {
    /**
     * appliedTarget is the only non-nullable property here, so the generated adapter rejects a
     * campaign whose appliedTarget is missing or null instead of building it. Only itemIds and
     * shopBulkCouponAttr declare a null default. The properties declared with var can be
     * reassigned after decoding, while those declared with val cannot.
     */
    @JsonClass(generateAdapter = true)
    data class Campaign(
        /**
         * The campaign's applied target.
         */
        @Json(name="appliedTarget") override var appliedTarget: String,

        /**
         * The campaign's identifier.
         */
        @Json(name="campaignId") override var campaignId: String?,

        /**
         * Campaign rules.
         */
        @Json(name="campaignRules") var campaignRules: List<CampaignRule>?,

        /**
         * Campaign type.
         */
        @Json(name="campaignType") override var campaignType: CampaignType?,

        /**
         * Info of discount for the campaign.
         */
        @Json(name="discount") override var discount: Discount?,

        /**
         * Conditions for excluding an item from a discount.
         */
        @Json(name="exclusions") var exclusions: List<Exclusion>?,

        @Json(name="liveEndTime") override var liveEndTime: String?,

        @Json(name="liveStartTime") override var liveStartTime: String?,

        /**
         * The identifier for the mall.
         */
        @Json(name="mallId") override var mallId: String?,

        /**
         * Campaign name.
         */
        @Json(name="name") override var name: RAMultiLang?,

        /**
         * The object with campaign attributes.
         */
        @Json(name="parameters") override var parameters: CampaignParameters?,

        /**
         * An array of item ids
         */
        @Json(name="itemIds") val itemIds: List<String>? = null,

        /**
         * Campaign URL.
         */
        @Json(name = "campaignUrl") override val campaignUrl: String?,

        /**
         * Product page tag.
         */
        @Json(name = "productPageTag") override val productPageTag: RAMultiLang?,

        /**
         * Search result tag.
         */
        @Json(name = "searchResultTag") override val searchResultTag: RAMultiLang?,

        @Json(name = "description") override val description: RAMultiLang?,

        @Json(name = "inactiveTime") override val inactiveTime: String?,

        /**
         * Minimum spend.
         */
        @Json(name = "minimumSpend") override val minimumSpend: String?,

        /**
         * Shop shipping method ids.
         */
        @Json(name = "shopShippingMethodIds") val shopShippingMethodIds: List<String>?,

        /**
         * Shipping method ids.
         */
        @Json(name = "shippingMethodIds") val shippingMethodIds: List<String>?,

        /**
         * Shop IDs.
         */
        @Json(name = "shopIds") override val shopIds: List<String>?,

        /**
         * Tag IDs.
         */
        @Json(name = "tagIds") val tagIds: List<String>?,

        /**
         * Rules used for the add-on campaign.
         */
        @Json(name = "addonRules") val addonRules: AddonRules?,

        /**
         * ODC rules.
         */
        @Json(name = "odcRules") val odcRules: OdcRule?,

        @Json(name = "shopBulkCouponAttr") val shopBulkCouponAttr: ShopBulkCouponAttr? = null,
    ) : BaseCampaign
}
