/*
 * Carries the decoded shop-info reply: an envelope with id, timestamp, success flag, message and
 * code, plus a list of ShopChatInfo entries, with every property nullable.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class ChatGetShopInfoResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "timestamp") val timestamp: Long?,
    @Json(name = "success") val success: Boolean?,
    @Json(name = "message") val message: String?,
    @Json(name = "code") val code: Int?,
    @Json(name = "data") val data: List<ShopChatInfo>?
) : UpstreamResponse
