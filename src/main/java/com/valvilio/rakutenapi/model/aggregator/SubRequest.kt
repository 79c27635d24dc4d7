package com.valvilio.rakutenapi.model.aggregator

import com.valvilio.rakutenapi.Endpoint
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest.QueryParams
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a sub request inside an aggregator request.
 *
 * @param includeOriginalResponse indicates whether the original response of a sub request should be included in the output.
 * @param method the HTTP method, e.g. "GET" or "POST"
 * @param queryParams checked against the endpoint when the method is "GET"
 * @param urlString url of the sub request
 * @param body checked against the endpoint when the method is "POST"
 */
@JsonClass(generateAdapter = true)
data class SubRequest(
    @Json(name = "includeOriginalResponse") val includeOriginalResponse: Boolean,
    @Json(name = "method") val method: String,
    @Json(name = "queryParams") val queryParams: QueryParams,
    @Json(name = "url") val urlString: String,
    @Json(name = "body") val body: QueryParams,
) {
    /**
     * Builds the URL from an Endpoint and defaults both payloads to EmptyRequests.EMPTY. An empty
     * default passes the check only for a method that starts with neither "GET" nor "POST", or
     * when the endpoint's payload class accepts it.
     */
    constructor(
        includeOriginalResponse: Boolean,
        method: String,
        queryParams: QueryParams = EmptyRequests.EMPTY,
        endpoint: Endpoint,
        body: QueryParams = EmptyRequests.EMPTY
    ) : this(
        includeOriginalResponse = includeOriginalResponse,
        method = method,
        queryParams = queryParams,
        urlString = endpoint.value,
        body = body,
    )

    /**
     * This runs for every instance, including ones built by the JSON adapter. A mismatched payload
     * therefore fails during deserialization as well.
     */
    init {
        // A GET request's queryParams must be of the endpoint's payload type.
        if (method.startsWith("GET") && !getEndpoint().paramsClass.isInstance(queryParams)) {
            throw IllegalArgumentException("For endpoint: ${getEndpoint()}, the queryParams must be ${getEndpoint().paramsClass}.")
        }

        // A POST request's body must be of the endpoint's payload type.
        if (method.startsWith("POST") && !getEndpoint().paramsClass.isInstance(body)) {
            throw IllegalArgumentException("For endpoint: ${getEndpoint()}, the body must be ${getEndpoint().paramsClass}.")
        }
    }

    /**
     * The Endpoint is resolved from urlString on every call and is not cached. The init block
     * resolves it up to three times when it throws.
     */
    fun getEndpoint(): Endpoint {
        return Endpoint.fromValue(urlString)
    }
}
