/*
 * Carries the decoded server-time reply: id, timestamp, success flag and message, with the payload
 * in data as a nullable string.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class ChatServerTimeResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "timestamp") val timestamp: Long?,
    @Json(name = "success") val success: Boolean?,
    @Json(name = "message") val message: String?,
    @Json(name = "data") val data: String?
) : UpstreamResponse
