/*
 * JSON body shape that pairs an optional list of chatChannelDocIds strings with an optional
 * rakutenMemberId string.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatGetChatChannelRequest(
    @Json(name = "chatChannelDocIds")
    val chatChannelDocIds: List<String>?,
    @Json(name = "rakutenMemberId")
    val rakutenMemberId: String?,
)
