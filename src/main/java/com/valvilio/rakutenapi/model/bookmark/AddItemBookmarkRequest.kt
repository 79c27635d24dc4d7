/*
 * Request body naming a shop, an item and a platform, all three required non-null strings.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddItemBookmarkRequest(
    @Json(name = "shopId") val shopId: String,
    @Json(name = "itemId") val itemId: String,
    @Json(name = "platform") val platform: String
)
