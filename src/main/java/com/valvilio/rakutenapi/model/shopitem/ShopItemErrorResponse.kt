/*
 * Models the shop item error reply as an optional list of message strings plus a required integer
 * status, both read and written through Moshi.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
public data class ShopItemErrorResponse(
    @Json(name = "message")
    public val message: List<String>?,
    @Json(name = "status")
    public val status: Int,
) : UpstreamResponse
