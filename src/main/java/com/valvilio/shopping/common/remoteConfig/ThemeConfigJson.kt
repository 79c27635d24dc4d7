/*
 * Same theme keys as ThemeConfig, but each one is nullable and times stay raw strings.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThemeConfigJson(
    @Json(name = "colorMode")
    val colorMode:Int?,
    @Json(name = "topHeaderImageUrl")
    val topHeaderImageUrl:String?,
    @Json(name = "startTime")
    val startTime: String?,
    @Json(name = "endTime")
    val endTime: String?
)
