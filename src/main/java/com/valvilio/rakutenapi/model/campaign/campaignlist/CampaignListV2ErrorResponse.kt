package com.valvilio.rakutenapi.model.campaign.campaignlist

import moshi.Json
import moshi.JsonClass
import parcelhelpers.ApiResponse

/**
 * Both fields are nullable, so an error body without "message" or "status" still parses, with null
 * for whatever is absent.
 */
@JsonClass(generateAdapter = true)
data class CampaignListV2ErrorResponse(
    @Json(name = "message") val message: List<String>?,
    @Json(name = "status") val status: Int?
) : ApiResponse
