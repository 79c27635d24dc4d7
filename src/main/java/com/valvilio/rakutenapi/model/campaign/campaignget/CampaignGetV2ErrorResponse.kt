/*
 * Holds the error body of the campaign get call: a nullable list of message strings and a nullable
 * status number, exposed as an UpstreamResponse.
 */
package com.valvilio.rakutenapi.model.campaign.campaignget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
public data class CampaignGetV2ErrorResponse(
    @Json(name = "message")
    public val message: List<String>?,
    @Json(name = "status")
    public val status: Int?,
) : UpstreamResponse
