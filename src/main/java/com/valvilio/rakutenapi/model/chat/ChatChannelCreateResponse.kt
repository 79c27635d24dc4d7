/*
 * Response to a channel-create call, implementing UpstreamResponse. It carries an id, timestamp,
 * success flag, message and code, with the channel details in data; every field is optional.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class ChatChannelCreateResponse(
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
    val data: ChatChannelEncryptData?
) : UpstreamResponse
