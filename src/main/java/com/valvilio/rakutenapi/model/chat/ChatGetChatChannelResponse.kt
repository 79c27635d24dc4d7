/*
 * Moshi-mapped response envelope, exposed through UpstreamResponse, holding an id, timestamp,
 * success flag, message and numeric code around a list of ChatChannelEncryptData entries, all of
 * them optional.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class ChatGetChatChannelResponse(
    @Json(name = "id")
    val id: String?,
    @Json(name = "timestamp")
    val timestamp: Long?,
    @Json(name = "success")
    val success: Boolean?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "code")
    val code: Int?,
    @Json(name = "data")
    val data: List<ChatChannelEncryptData>?,
) : UpstreamResponse
