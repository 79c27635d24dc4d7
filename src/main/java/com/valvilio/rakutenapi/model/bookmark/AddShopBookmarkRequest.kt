/*
 * Request body naming a shop and a platform, both required non-null strings.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddShopBookmarkRequest(
    @Json(name = "shopId") val shopId: String,
    @Json(name = "platform") val platform: String
)
