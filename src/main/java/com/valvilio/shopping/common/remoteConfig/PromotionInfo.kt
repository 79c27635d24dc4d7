/*
 * Holds a promotion's start and end times plus its banner link and image URLs, with every field
 * nullable. The annotation marks the class for a generated Moshi adapter.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class PromotionInfo(
    @Json(name = "startTime") val startTime: Date?,
    @Json(name = "endTime") val endTime: Date?,
    @Json(name = "bannerLink") val bannerLink: String?,
    @Json(name = "bannerImageUrl") val bannerImageUrl: String?,
    @Json(name = "decorationImageUrl") val decorationImageUrl: String?
)
