/*
 * Query parameters for the shop shipping bulk request. shopId is required and the other three may
 * be null. Level lists three lowercase wire strings, but the level field itself is a plain String.
 */
package com.valvilio.rakutenapi.model.shop.shipping

import androidx.annotation.Keep
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopShippingBulkQueryParams(
    @Json(name = "shopId")
    val shopId: String,

    @Json(name = "shopShippingMethodIds")
    val shopShippingMethodIds: List<String>?,

    @Json(name = "level")
    val level: String?,

    @Json(name = "languageCode")
    val languageCode: String?
) : AggregatorRequest.QueryParams {
    @Keep
    enum class Level(val value: String) {
        CONTINENT("continent"),
        COUNTRY("country"),
        STATE("state")
    }
}
