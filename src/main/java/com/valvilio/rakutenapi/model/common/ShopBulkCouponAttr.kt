/*
 * Holds a shop bulk coupon's status, issue counts, target audience and target days, all nullable
 * and mapped by Moshi to JSON keys of the same names.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopBulkCouponAttr(
    @Json(name = "status") val status: String?,
    @Json(name = "issueCount") val issueCount: Int?,
    @Json(name = "issueLimit") val issueLimit: Int?,
    @Json(name = "targetAudience") val targetAudience: String?,
    @Json(name = "targetDays") val targetDays: Int?
)
