/*
 * Upstream error body with an optional list of message strings and an optional integer status,
 * each mapped by its JSON name.
 */
package com.valvilio.rakutenapi.model.shop.shipping

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class ShopShippingBulkErrorResponse(
    @Json(name = "message")
    val message: List<String>?,
    @Json(name = "status")
    val status: Int?
) : UpstreamResponse
