/*
 * Holds a shop's chat settings as ten nullable fields, each read from the JSON key of the same
 * name, with the chat hours given as a list of ChatHours entries.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopChatInfo(
    @Json(name = "shopId") val shopId: String?,
    @Json(name = "shopUrl") val shopUrl: String?,
    @Json(name = "shopName") val shopName: String?,
    @Json(name = "enableAutoReply") val enableAutoReply: Boolean?,
    @Json(name = "chatHours") val chatHours: List<ChatHours>?,
    @Json(name = "autoReplyMessage") val autoReplyMessage: String?,
    @Json(name = "chatResponseInfo") val chatResponseInfo: String?,
    @Json(name = "isSupportChat") val isSupportChat: Boolean?,
    @Json(name = "isPickup") val isPickup: Boolean?,
    @Json(name = "isShopAlive") val isShopAlive: Boolean?
)
