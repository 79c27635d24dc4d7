/*
 * Models the aggregator's reply: an optional body plus status and message strings, with nested
 * types mirroring the JSON path body.request.data.aggregatorPassthrough.responses. Iterating an
 * AggregatorResponse yields the Response entries found at the end of that path. The sibling
 * adapter classes in this package do the JSON conversion for AggregatorResponse and
 * AggregatorPassthrough.
 */
package com.valvilio.rakutenapi.model.aggregator

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.Endpoint
import com.valvilio.rakutenapi.model.UpstreamResponse

/**
 * All three top-level fields are nullable, so an object such as {"status":"ok"} still yields an
 * instance.
 */
@JsonClass(generateAdapter = true)
public data class AggregatorResponse(
    @Json(name = "body")
    public val body: Body?,
    @Json(name = "status")
    public val status: String?,
    @Json(name = "message")
    public val message: String?,
) : Iterable<AggregatorResponse.Response> {
    /**
     * Any null link in the chain, such as a body without data, gives an empty iterator instead of
     * throwing; null entries are filtered out, and subresponses are not visited, only the
     * top-level list.
     */
    override fun iterator(): Iterator<Response> = body?.request?.data?.aggregatorPassthrough?.responses?.filterNotNull()?.listIterator() ?: emptyList<Response>().listIterator()

    /**
     * request is non-nullable, so a body object must carry it.
     */
    @JsonClass(generateAdapter = true)
    public data class Body(
        @Json(name = "request")
        public val request: Request,
    )

    /**
     * Either part may be absent; the iterator reads only data, so an error-only reply iterates
     * nothing.
     */
    @JsonClass(generateAdapter = true)
    public data class Request(
        @Json(name = "data")
        public val data: Data?,
        @Json(name = "error")
        public val error: Error?,
    )

    /**
     * aggregatorPassthrough is required whenever data is present.
     */
    @JsonClass(generateAdapter = true)
    public data class Data(
        @Json(name = "aggregatorPassthrough")
        public val aggregatorPassthrough: AggregatorPassthrough,
    )

    /**
     * The passthrough adapter in this package rejects a missing or null responses list.
     */
    @JsonClass(generateAdapter = true)
    public data class AggregatorPassthrough(
        @Json(name = "responses")
        public val responses: List<Response>,
    )

    /**
     * The JSON key "error" inside an error object maps to the message property.
     */
    @JsonClass(generateAdapter = true)
    public data class Error(
        @Json(name = "code")
        public val code: String,
        @Json(name = "error")
        public val message: String,
    )

    /**
     * No adapter is generated for Response, so the Moshi instance must provide one, since Endpoint
     * and UpstreamResponse need their own handling.
     */
    @JsonClass(generateAdapter = false)
    public data class Response(
        @Json(name = "endpoint")
        public val endpoint: Endpoint,
        @Json(name = "httpStatus")
        public val httpStatus: Int,
        @Json(name = "response")
        public val response: UpstreamResponse,
        @Json(name = "responseTime")
        public val responseTime: Int,
        @Json(name = "subresponses")
        public val subresponses: List<Response>?,
    )
}
