/*
 * Holds a shop category reply: the top-level category list, read from the "categories" key, and a
 * required integer status.
 */
package com.valvilio.rakutenapi.model.category

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class ShopCategoryResult(
    @Json(name = "categories") val response: List<ShopCategoryApiC>,
    @Json(name = "status") val status: Int
) : UpstreamResponse
