/*
 * Holds the body of an error reply from the V2 campaign list: an optional list of messages and an
 * optional numeric status.
 */
package com.valvilio.rakutenapi.model.campaign.campaignlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class CampaignListV2ErrorResponse(
    @Json(name = "message") val message: List<String>?,
    @Json(name = "status") val status: Int?
) : UpstreamResponse
