/*
 * Holds the shop find error body, a nullable message list and nullable status, typed as an
 * UpstreamResponse.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class MerchantShopFindErrorResponse(
    @Json(name = "message") val message: List<String>?,
    @Json(name = "status") val status: Int?,
) : UpstreamResponse
