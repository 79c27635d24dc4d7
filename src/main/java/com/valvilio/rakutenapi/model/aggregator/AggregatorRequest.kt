/*
 * Models the nested JSON body of an aggregated call: features hold one request, whose params hold
 * a list of BffRequest entries. Each entry describes one call by method, url, query parameters,
 * body, optional subrequests and namespace. Moshi code generation is enabled for each data class,
 * and the init block of BffRequest checks the parameters against the endpoint when an entry is
 * built.
 */
package com.valvilio.rakutenapi.model.aggregator

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.Endpoint

@JsonClass(generateAdapter = true)
data class AggregatorRequest(
    @Json(name = "features")
    val features: Features,
) {

    /**
     * Common type for both queryParams and body, so one field can hold any endpoint's parameter
     * class; the init block below checks the concrete class.
     */
    interface QueryParams

    @JsonClass(generateAdapter = true)
    data class Features(
        @Json(name = "request")
        val request: Request,
    )

    @JsonClass(generateAdapter = true)
    data class Request(
        @Json(name = "params")
        val params: Params,
    )

    @JsonClass(generateAdapter = true)
    data class Params(
        @Json(name = "requests")
        val requests: List<BffRequest>,
    )

    @JsonClass(generateAdapter = true)
    data class BffRequest(
        @Json(name = "fields")
        val fields: List<String>?,
        @Json(name = "includeOriginalResponse")
        val includeOriginalResponse: Boolean,
        @Json(name = "method")
        val method: String,
        @Json(name = "queryParams")
        val queryParams: QueryParams,
        @Json(name = "url")
        val urlString: String,
        @Json(name = "subrequests")
        val subRequests: List<SubRequest>?,
        @Json(name = "namespace")
        val namespace: Namespace?,
        @Json(name = "body")
        val body: QueryParams = EmptyRequests.EMPTY,
    ) {

        /**
         * Recomputed from urlString on every access rather than stored, so the url must be one
         * that Endpoint.fromValue accepts wherever this getter runs, including in the checks
         * below.
         */
        val endpoint: Endpoint get() = Endpoint.fromValue(urlString)

        /**
         * Secondary constructor for callers that hold an Endpoint; it stores only endpoint.value, so
         * the endpoint getter must map that url back to an equal type.
         */
        constructor(
            fields: List<String>? = null,
            includeOriginalResponse: Boolean = true,
            method: String,
            queryParams: QueryParams = EmptyRequests.EMPTY,
            endpoint: Endpoint,
            subRequests: List<SubRequest>? = null,
            namespace: Namespace? = null,
            body: QueryParams = EmptyRequests.EMPTY
        ) : this(fields, includeOriginalResponse, method, queryParams, endpoint.value, subRequests, namespace, body)

        /**
         * Runs for both constructors and for objects built by the JSON adapter, so a decoded entry
         * with mismatched parameters fails here too.
         */
        init {
            // Because of the short-circuit, endpoint is evaluated only for GET, matched
            // case-insensitively, so "get" is checked as well; other methods such as PUT skip this
            // check.
            require(!method.equals("GET", ignoreCase = true) || endpoint.paramsClass.isInstance(queryParams)) {
                "For endpoint: $endpoint, the queryParams must be ${endpoint.paramsClass}."
            }
            // Same rule for POST, applied to body, whose default is EmptyRequests.EMPTY, so a POST
            // entry that omits body passes only if that value is an instance of the endpoint's
            // paramsClass.
            require(!method.equals("POST", ignoreCase = true) || endpoint.paramsClass.isInstance(body)) {
                "For endpoint: $endpoint, the body must be ${endpoint.paramsClass}."
            }
        }

    }

}
