/*
 * Holds four optional string query parameters, merchantId, shopId, deviceType and pageType, and
 * implements AggregatorRequest.QueryParams so it fits wherever that type is accepted.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest

@JsonClass(generateAdapter = true)
public data class PagedesignShopPageGetQueryParams(
    @Json(name = "merchantId")
    public val merchantId: String?,
    @Json(name = "shopId")
    public val shopId: String?,
    @Json(name = "deviceType")
    public val deviceType: String?,
    @Json(name = "pageType")
    public val pageType: String?,
): AggregatorRequest.QueryParams
