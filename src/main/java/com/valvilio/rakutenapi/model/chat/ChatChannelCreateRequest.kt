/*
 * Request body holding a shop URL and a member id, both optional and serialized under their own
 * names.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatChannelCreateRequest(
    @Json(name = "shopUrl")
    val shopUrl: String?,
    @Json(name = "rakutenMemberId")
    val rakutenMemberId: String?
)
