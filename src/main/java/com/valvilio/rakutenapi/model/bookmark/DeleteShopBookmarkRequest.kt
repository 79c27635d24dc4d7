/*
 * Holds a required list of ShopBookmarkDeleteBody entries under the single JSON key
 * "shopBookmarks".
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DeleteShopBookmarkRequest (
    @Json(name = "shopBookmarks")
    val shopBookmarks: List<ShopBookmarkDeleteBody>
)
