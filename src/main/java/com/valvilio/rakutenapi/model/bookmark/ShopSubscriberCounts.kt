/*
 * Holds a shop's platform, shop ID and subscriber count; all three are nullable and keep the JSON
 * key names.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopSubscriberCounts(
    /** ショップ ID  */
    @Json(name = "shopId") val shopId: String?,
    /** プラットフォーム  */
    @Json(name = "platform") val platform: String?,
    @Json(name = "subscriberCount") val subscriberCount: Int?,
)
