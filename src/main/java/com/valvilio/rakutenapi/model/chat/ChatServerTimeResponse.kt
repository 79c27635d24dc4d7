package com.valvilio.rakutenapi.model.chat

import moshi.Json
import moshi.JsonClass
import parcelhelpers.ApiResponse

/**
 * Here data is a plain string rather than a list, and no code field is read.
 */
@JsonClass(generateAdapter = true)
data class ChatServerTimeResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "timestamp") val timestamp: Long?,
    @Json(name = "success") val success: Boolean?,
    @Json(name = "message") val message: String?,
    @Json(name = "data") val data: String?
) : ApiResponse
