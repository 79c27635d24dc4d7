/*
 * Holds a day value with start and end values, all nullable strings kept exactly as read.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatHours(
    @Json(name = "day") val day: String?,
    @Json(name = "start") val start: String?,
    @Json(name = "end") val end: String?
)
