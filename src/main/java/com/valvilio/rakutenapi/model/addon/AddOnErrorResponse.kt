/*
 * Holds an error body with optional message strings and an optional status code, serialized by
 * AddOnErrorResponseJsonAdapter.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class AddOnErrorResponse(
    @Json(name = "message") val message: List<String>?,
    @Json(name = "status") val status: Int?,
) : UpstreamResponse
