/*
 * Carries the query parameters for the campaign get call: campaignId is required, while mallId,
 * merchantId, shopId and languageCode are optional and default to null.
 */
package com.valvilio.rakutenapi.model.campaign.campaignget

import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CampaignGetV2QueryParams(
    @Json(name = "mallId") val mallId: String? = null,
    @Json(name = "merchantId") val merchantId: String? = null,
    @Json(name = "shopId") val shopId: String? = null,
    @Json(name = "languageCode") val languageCode: String? = null,
    @Json(name = "campaignId") val campaignId: String
) : AggregatorRequest.QueryParams
