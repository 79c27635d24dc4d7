/*
 * Moshi-mapped top-level configuration that wraps an optional AdProductSetting defaulting to null.
 */
package com.valvilio.shopping.common.teamsite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfig(
    @Json(name = "adProductSetting") val adProductSetting: AdProductSetting? = null
)
