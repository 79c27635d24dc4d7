/*
 * Moshi payload carrying a shop URL, an order number and a base SKU. Each field is nullable, so a
 * missing JSON key becomes null.
 */
package com.valvilio.shopping.webview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatData(
    @Json(name = "shopUrl") val shopUrl: String?,
    @Json(name = "indicationOrderNumber") val indicationOrderNumber: String?,
    @Json(name = "baseSku") val baseSku: String?
)
