/*
 * Pairs a platform with a shop ID; unlike the other models here, both properties are non-null.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopBookmarkDeleteBody(
    /** プラットフォーム  */
    @Json(name = "platform") val platform: String,
    /** ショップ ID  */
    @Json(name = "shopId") val shopId: String,
)
