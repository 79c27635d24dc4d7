/*
 * Theme settings: a color mode, an optional header image URL and a start and end time.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ThemeConfig(
    @Json(name = "colorMode")
    val colorMode:Int = 0,
    @Json(name = "topHeaderImageUrl")
    val topHeaderImageUrl:String? = null,
    @Json(name = "startTime")
    val startTime:Date,
    @Json(name = "endTime")
    val endTime:Date
){
    /**
     * Only colorMode 1 counts as dark; 0, the default, and any other value do not.
     */
    fun isDark() = colorMode == 1

}
