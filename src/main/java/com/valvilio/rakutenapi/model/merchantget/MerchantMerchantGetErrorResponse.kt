package com.valvilio.rakutenapi.model.merchantget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

/**
 * Error response of the merchant get request.
 *
 * @property messageList messages read from the "message" field
 * @property status status code read from the "status" field
 */
@JsonClass(generateAdapter = true)
data class MerchantMerchantGetErrorResponse(
    @Json(name = "message") val messageList: List<String>?,
    @Json(name = "status") val status: Int?
) : UpstreamResponse
