package com.valvilio.shopping.common.teamsite

import moshi.Json
import moshi.JsonClass

/**
 * Every property is optional; an empty JSON object gives a config with no ad setting.
 */
@JsonClass(generateAdapter = true)
data class AppConfig(
    @Json(name = "adProductSetting") val adProductSetting: AdProductSetting? = null
)
