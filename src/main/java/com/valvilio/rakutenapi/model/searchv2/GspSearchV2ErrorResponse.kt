/*
 * Holds a search response body whose single mapped key, apiHeader, carries nullable status and
 * message strings. It implements UpstreamResponse and is read and written through generated Moshi
 * adapters.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class GspSearchV2ErrorResponse(
    @Json(name = "apiHeader")
    val apiHeader: ApiHeader?
) : UpstreamResponse {

    @JsonClass(generateAdapter = true)
    data class ApiHeader(
        @Json(name = "status")
        val status: String?,
        @Json(name = "message")
        val message: String?
    )
}
