package com.valvilio.rakutenapi.model.shopfind

import moshi.Json
import moshi.JsonClass
import parcelhelpers.ApiResponse

/**
 * Both fields are nullable, so an error body missing either key still parses.
 */
@JsonClass(generateAdapter = true)
data class MerchantShopFindErrorResponse(
    @Json(name = "message") val message: List<String>?,
    @Json(name = "status") val status: Int?,
) : ApiResponse
