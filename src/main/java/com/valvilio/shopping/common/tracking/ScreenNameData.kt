/*
 * Moshi-serializable holder for a single, possibly null, screen name string.
 */
package com.valvilio.shopping.common.tracking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenNameData(
    @Json(name = "screen_name") val screen_name: String?
)
