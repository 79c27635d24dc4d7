/*
 * Holds the status fields of one aggregator response item without its payload. The companion's
 * toResponse extension joins these fields with a decoded upstream payload to build an
 * AggregatorResponse.Response, as ResponseAdapter does once it has parsed the payload for the
 * endpoint.
 */
package com.valvilio.rakutenapi.io.adapter

import com.valvilio.rakutenapi.Endpoint
import com.valvilio.rakutenapi.model.aggregator.AggregatorResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

/**
 * Moshi looks up an adapter class named PartialResponseJsonAdapter in this package that takes a
 * Moshi argument; the class of that name here has that shape.
 */
@JsonClass(generateAdapter = true)
data class PartialResponse(
    @Json(name = "endpoint") val endpoint: Endpoint,
    @Json(name = "httpStatus") val httpStatus: Int,
    @Json(name = "responseTime") val responseTime: Int,
    @Json(name = "subresponses") val subresponses: List<AggregatorResponse.Response>?
) {
    /**
     * The extension sits in the companion, so callers import PartialResponse.Companion.toResponse;
     * it passes the payload as the third constructor argument, between httpStatus and
     * responseTime.
     */
    companion object {

        /**
         * Builds the full response from this partial response and the upstream payload.
         */
        fun PartialResponse.toResponse(response: UpstreamResponse) =
            AggregatorResponse.Response(
                endpoint,
                httpStatus,
                response,
                responseTime,
                subresponses
            )
    }
}
