package com.valvilio.rakutenapi.model.aggregator

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds an optional merchant ID and shop ID, each serialized under its property name.
 */
@JsonClass(generateAdapter = true)
data class Namespace(
    @Json(name = "merchantId") val merchantId: String?,
    @Json(name = "shopId") val shopId: String?,
)
