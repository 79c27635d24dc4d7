/*
 * Carries the query parameters for a V2 campaign list request. mallId and shopId are required,
 * while the merchant, language, campaign types and alive time default to null when not given.
 */
package com.valvilio.rakutenapi.model.campaign.campaignlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.campaign.CampaignType

@JsonClass(generateAdapter = true)
data class CampaignListV2QueryParams(
    @Json(name = "mallId") val mallId: String,
    @Json(name = "merchantId") val merchantId: String? = null,
    @Json(name = "shopId") val shopId: List<String>,
    @Json(name = "languageCode") val languageCode: String? = null,
    @Json(name = "campaignType") val campaignType: List<CampaignType>? = null,
    @Json(name = "aliveTime") val aliveTime: String? = null
) : AggregatorRequest.QueryParams
