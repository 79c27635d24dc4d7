/*
 * Groups seven nullable filter values, three strings and four booleans, as an
 * AggregatorRequest.QueryParams, each serialized under a JSON key equal to its property name.
 */
package com.valvilio.rakutenapi.model.campaignfind

import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi codegen produces CampaignFindQueryParamsJsonAdapter for this
 * class.
 */
@JsonClass(generateAdapter = true)
data class CampaignFindQueryParams(
    @Json(name = "merchantId")
    val merchantId: String?,
    @Json(name = "shopId")
    val shopId: String?,
    @Json(name = "activeTime")
    val activeTime: String?,
    @Json(name = "allActive")
    val allActive: Boolean?,
    @Json(name = "isEnabled")
    val isEnabled: Boolean?,
    @Json(name = "minimizeResponse")
    val minimizeResponse: Boolean?,
    @Json(name = "isItemInResponse")
    val isItemInResponse: Boolean?
): AggregatorRequest.QueryParams
