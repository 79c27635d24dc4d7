/*
 * Notification extra data mapped by Moshi; each field is nullable, so absent keys become null.
 */
package com.valvilio.shopping.notification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtraData(
    @Json(name = "channelId") val channelId: String?,
    @Json(name = "messageTimestamp") val messageTimestamp: Long?
)
