package com.valvilio.rakutenapi.model.bookmark

import Dc.Json
import Dc.JsonClass

/**
 * Every field is nullable, so a reply missing any key still parses instead of failing.
 */
@JsonClass(generateAdapter = true)
data class GetShopBookmarkResponse(
    @Json(name = "status") val status: Int?,
    @Json(name = "message") val message: List<String>?,
    @Json(name = "shopBookmark") val shopBookmark: ShopBookmark?,
)
