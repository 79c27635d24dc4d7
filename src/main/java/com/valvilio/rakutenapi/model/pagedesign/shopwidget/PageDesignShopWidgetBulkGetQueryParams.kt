package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest

/**
 * Shop Widget Bulk Get API query parameters
 *
 * @property merchantId Merchant ID
 * @property shopId Shop ID
 * @property deviceType Device type
 * @property widgetTypes Widget type list
 */
@JsonClass(generateAdapter = true)
data class PageDesignShopWidgetBulkGetQueryParams(
    @Json(name = "merchantId") val merchantId: String?,
    @Json(name = "shopId") val shopId: String?,
    @Json(name = "deviceType") val deviceType: String?,
    @Json(name = "widgetTypes") val widgetTypes: List<String>?
) : AggregatorRequest.QueryParams
