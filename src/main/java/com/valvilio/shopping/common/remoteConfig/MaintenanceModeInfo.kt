/*
 * Maintenance window model from remote config: both times are non-null ISO-8601 dates, while title
 * and message may be absent.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class MaintenanceModeInfo(

    @Iso8601Date
    @Json(name = "startTime") val startTime: Date,

    @Iso8601Date
    @Json(name = "endTime") val endTime: Date,

    @Json(name = "title") val title: String?,

    @Json(name = "message") val message: String?
)
