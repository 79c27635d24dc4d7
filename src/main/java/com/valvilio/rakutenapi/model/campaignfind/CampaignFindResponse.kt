/*
 * Models the JSON body of a campaign lookup reply as Kotlin data classes that Moshi reads and
 * writes. The top-level object holds a status number and a list of campaigns, and each campaign
 * nests its rules and exclusions. Every property is nullable, so an absent or JSON null key gives
 * null rather than a read failure. Campaign and CampaignRule implement the shared BaseCampaign and
 * BaseCampaignRule contracts, so code written against those interfaces can take these objects,
 * while exclusions exist only on this Campaign.
 */
package com.valvilio.rakutenapi.model.campaignfind

import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.UpstreamResponse
import com.valvilio.rakutenapi.model.common.BaseCampaign
import com.valvilio.rakutenapi.model.common.BaseCampaignRule
import com.valvilio.rakutenapi.model.common.CampaignParameters
import com.valvilio.rakutenapi.model.common.Discount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The annotation makes Moshi look up the adapter class named after this type,
 * CampaignFindResponseJsonAdapter; status is kept as a raw Int and is not interpreted here.
 */
@JsonClass(generateAdapter = true)
data class CampaignFindResponse(
    @Json(name = "campaigns")
    val campaigns: List<Campaign?>?,
    @Json(name = "status")
    val status: Int?
) : UpstreamResponse {
    /**
     * The properties from appliedTarget through parameters, plus exclusions, are var and can be
     * reassigned after parsing, while those from campaignUrl on are read-only; times and
     * minimumSpend stay strings and are not parsed.
     */
    @JsonClass(generateAdapter = true)
    data class Campaign(
        @Json(name = "appliedTarget")
        override var appliedTarget: String?,
        @Json(name = "campaignId")
        override var campaignId: String?,
        @Json(name = "campaignRules")
        override var campaignRules: List<CampaignRule?>?,
        @Json(name = "campaignType")
        override var campaignType: String?,
        @Json(name = "discount")
        override var discount: Discount?,
        @Json(name = "exclusions")
        var exclusions: List<Exclusion?>?,
        @Json(name = "itemIds")
        override var itemIds: List<String?>?,
        @Json(name = "liveEndTime")
        override var liveEndTime: String?,
        @Json(name = "liveStartTime")
        override var liveStartTime: String?,
        @Json(name = "mallId")
        override var mallId: String?,
        @Json(name = "name")
        override var name: RAMultiLang?,
        @Json(name = "parameters")
        override var parameters: CampaignParameters?,

        @Json(name = "campaignUrl")
        override val campaignUrl: String?,
        @Json(name = "productPageTag")
        override val productPageTag: RAMultiLang?,
        @Json(name = "searchResultTag")
        override val searchResultTag: RAMultiLang?,
        @Json(name = "description")
        override val description: RAMultiLang?,
        @Json(name = "inactiveTime")
        override val inactiveTime: String?,
        @Json(name = "minimumSpend")
        override val minimumSpend: String?,
        @Json(name = "shopShippingMethodIds")
        override val shopShippingMethodIds: List<String>?,
        @Json(name = "shippingMethodIds")
        override val shippingMethodIds: List<String>?,
        @Json(name = "shopIds")
        override val shopIds: List<String>?,
        @Json(name = "tagIds")
        override val tagIds: List<String>?
    ) : BaseCampaign {
        // Each rule pairs a discount with a named group and optional purchase-quantity bounds, and
        // either bound may be null when the key is absent.
        @JsonClass(generateAdapter = true)
        data class CampaignRule(
            @Json(name = "discount")
            override val discount: Discount?,
            @Json(name = "groupName")
            override val groupName: String?,
            @Json(name = "maximumPurchaseQuantity")
            override val maximumPurchaseQuantity: Int?,
            @Json(name = "minimumPurchaseQuantity")
            override val minimumPurchaseQuantity: Int?
        ) : BaseCampaignRule

        // An exclusion pairs one type string with a list of ids whose elements may themselves be
        // null.
        @JsonClass(generateAdapter = true)
        data class Exclusion(
            @Json(name = "exclusionIds")
            val exclusionIds: List<String?>?,
            @Json(name = "exclusionType")
            val exclusionType: String?
        )
    }
}
