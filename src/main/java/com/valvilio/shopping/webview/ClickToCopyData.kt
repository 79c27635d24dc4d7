/*
 * Moshi wrapper for a single nullable value string.
 */
package com.valvilio.shopping.webview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClickToCopyData(
    @Json(name = "value") val value: String?
)
