/*
 * Models the JSON body of a campaign list response as nullable Kotlin values decoded by Moshi: an
 * optional list of campaigns plus a status code. Each campaign carries identifiers, type,
 * discount, localized texts, shop ids and time fields. Times and the minimum spend stay raw
 * strings, so any parsing or comparison is left to callers.
 */
package com.valvilio.rakutenapi.model.campaign.campaignlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.campaign.CampaignParameters
import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.rakutenapi.model.common.Discount

/**
 * Only campaigns has a default, so a missing campaigns key becomes null through the defaults
 * constructor. Status has no default and is always passed in, though it may be null.
 */
@JsonClass(generateAdapter = true)
data class CampaignListV2Response(
  @Json(name = "campaigns") val campaigns: List<Campaign>? = null,
  @Json(name = "status") val status: Int?
) : UpstreamResponse {
  /**
   * Every property defaults to null, so a campaign object missing any key still decodes.
   */
  @JsonClass(generateAdapter = true)
  data class Campaign(
    @Json(name = "appliedTarget") val appliedTarget: String? = null,
    @Json(name = "campaignId") val campaignId: String? = null,
    @Json(name = "campaignType") val campaignType: CampaignType? = null,
    @Json(name = "discount") val discount: Discount? = null,
    @Json(name = "liveEndTime") val liveEndTime: String? = null,
    @Json(name = "liveStartTime") val liveStartTime: String? = null,
    @Json(name = "mallId") val mallId: String? = null,
    @Json(name = "name") val name: RAMultiLang? = null,
    @Json(name = "parameters") val parameters: CampaignParameters? = null,
    @Json(name = "campaignUrl") val campaignUrl: String? = null,
    @Json(name = "productPageTag") val productPageTag: RAMultiLang? = null,
    @Json(name = "searchResultTag") val searchResultTag: RAMultiLang? = null,
    @Json(name = "description") val description: RAMultiLang? = null,
    @Json(name = "inactiveTime") val inactiveTime: String? = null,
    @Json(name = "minimumSpend") val minimumSpend: String? = null,
    @Json(name = "shopIds") val shopIds: List<String>? = null,
    @Json(name = "deleteTime") val deleteTime: String? = null
  )
}
