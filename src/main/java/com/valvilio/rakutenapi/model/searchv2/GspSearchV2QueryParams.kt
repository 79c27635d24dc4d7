/*
 * Carries search request parameters as a QueryParams serialised by Moshi under keys equal to the
 * property names. authkey and sid are the only non-null properties. relatedkeywords and rawquery
 * are the only ones with defaults, which is why the adapter tracks whether those two keys were
 * read.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest.QueryParams
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GspSearchV2QueryParams(
    @Json(name = "queryversion") val queryversion: String?,
    @Json(name = "hits") val hits: Int?,
    @Json(name = "offset") val offset: Int?,
    @Json(name = "timeframe") val timeframe: String?,
    @Json(name = "authkey") val authkey: String,
    @Json(name = "query") val query: String?,
    @Json(name = "sortby") val sortby: String?,
    @Json(name = "filter") val filter: List<String>?,
    @Json(name = "sid") val sid: String,
    @Json(name = "facet") val facet: List<String>?,
    @Json(name = "relatedkeywords")val relatedkeywords: String? = null,
    @Json(name = "rawquery") val rawquery: String? = null
) : QueryParams
