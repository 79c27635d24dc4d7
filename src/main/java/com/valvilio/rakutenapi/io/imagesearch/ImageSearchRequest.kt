/*
 * Request body for an image search; each property maps to the JSON key of the same name through a
 * Moshi-generated adapter.
 */
package com.valvilio.rakutenapi.io.imagesearch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageSearchRequest(
    @Json(name = "apiKey")
    val apiKey: String,
    @Json(name = "serviceId")
    val serviceId: String,
    @Json(name = "tenant")
    val tenant: String,
    @Json(name = "image")
    val image: String,
    @Json(name = "num")
    val num: Int
)
