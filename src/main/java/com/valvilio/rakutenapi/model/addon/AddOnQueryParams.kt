/*
 * Request parameters for the add-on query, converted with Moshi; three ids are required and four
 * fields are optional, two of them with non-null defaults.
 */
package com.valvilio.rakutenapi.model.addon

import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The defaults for inStockOnly and visibility only apply when a key is absent; an explicit JSON
 * null keeps null.
 */
@JsonClass(generateAdapter = true)
data class AddOnQueryParams(
    @Json(name = "campaignId")
    val campaignId: String,
    @Json(name = "merchantId")
    val merchantId: String,
    @Json(name = "shopId")
    val shopId: String,
    @Json(name = "itemId")
    val itemId: String? = null,
    @Json(name = "inStockOnly")
    val inStockOnly: Boolean? = true,
    @Json(name = "visibility")
    val visibility: Visibility? = Visibility.LIVE,
    @Json(name = "size")
    val size: String? = null,
) : AggregatorRequest.QueryParams
