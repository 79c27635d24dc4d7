/*
 * Holds a points response where the keys standard, term and memberId map to differently named
 * properties, and every field is nullable.
 */
package com.valvilio.rakutenapi.model.points

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrateLorGetResponse (
    @Json(name = "status") val status: String?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "standard") val standardPoint: Int?,
    @Json(name = "term") val termPoint: Int?,
    @Json(name = "memberId") val memberID: String?
)
