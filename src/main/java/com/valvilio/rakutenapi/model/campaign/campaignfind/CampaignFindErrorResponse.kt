/*
 * Models a campaign find error body carrying an optional list of message strings and an optional
 * integer status.
 */
package com.valvilio.rakutenapi.model.campaign.campaignfind

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
public data class CampaignFindErrorResponse(
    @Json(name = "message") public val message: List<String>?,
    @Json(name = "status") public val status: Int?,
) : UpstreamResponse
