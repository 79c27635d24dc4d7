/*
 * Holds the sign-in reply as six nullable fields, each bound to the JSON key of the same name,
 * with the nested data object carried as ChatData.
 */
package com.valvilio.rakutenapi.model.chat

import com.valvilio.rakutenapi.model.UpstreamResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatSignInResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "timestamp") val timestamp: Long?,
    @Json(name = "success") val success: Boolean?,
    @Json(name = "message") val message: String?,
    @Json(name = "code") val code: Int?,
    @Json(name = "data") val data: ChatData?
) : UpstreamResponse
