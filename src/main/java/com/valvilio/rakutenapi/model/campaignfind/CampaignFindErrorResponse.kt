/*
 * Models an upstream error body as a nullable list of message strings and a nullable integer
 * status, read from same-named JSON keys.
 */
package com.valvilio.rakutenapi.model.campaignfind

import com.valvilio.rakutenapi.model.UpstreamResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignFindErrorResponse(
    @Json(name = "message")
    val message: List<String>?,
    @Json(name = "status")
    val status: Int?
): UpstreamResponse
