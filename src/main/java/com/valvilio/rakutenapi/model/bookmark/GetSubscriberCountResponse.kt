/*
 * Holds the subscriber count reply: a numeric status, message strings under the key "messages"
 * (not "message"), and a list of ShopSubscriberCounts entries, all nullable.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSubscriberCountResponse(
    @Json(name = "status") val status: Int?,
    @Json(name = "messages") val messages: List<String>?,
    @Json(name = "shopSubscriberCounts") val shopSubscriberCounts: List<ShopSubscriberCounts>?,
)
