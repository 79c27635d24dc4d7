/*
 * Query parameters for the shop find request, a nullable mallId and shopUrl, usable wherever
 * AggregatorRequest.QueryParams is expected.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest

@JsonClass(generateAdapter = true)
data class MerchantShopFindQueryParams(
    @Json(name = "mallId") val mallId: String?,
    @Json(name = "shopUrl" ) val shopUrl: String?
) : AggregatorRequest.QueryParams
