package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request payload for chat sign-in.
 */
@JsonClass(generateAdapter = true)
data class ChatSignInRequest(
    @Json(name = "rakutenMemberId") val rakutenMemberId: String?,
    @Json(name = "chatUserDisplayName")  val chatUserDisplayName: String?
)
