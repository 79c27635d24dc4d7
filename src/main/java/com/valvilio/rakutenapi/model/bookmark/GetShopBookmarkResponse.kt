/*
 * Holds the parsed shop bookmark reply: a numeric status, a list of message strings and one shop
 * bookmark, each of which may be null.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetShopBookmarkResponse(
    @Json(name = "status") val status: Int?,
    @Json(name = "message") val message: List<String>?,
    @Json(name = "shopBookmark") val shopBookmark: ShopBookmark?,
)
