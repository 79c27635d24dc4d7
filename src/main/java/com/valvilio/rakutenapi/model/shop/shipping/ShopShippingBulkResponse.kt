/*
 * Successful upstream body. It holds a status code and one nested Shop with ids and a list of
 * shipping methods, and every field is nullable.
 */
package com.valvilio.rakutenapi.model.shop.shipping

import com.valvilio.rakutenapi.model.ShippingMethod
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

@JsonClass(generateAdapter = true)
data class ShopShippingBulkResponse(
    @Json(name = "shop")
    val shop: Shop?,
    @Json(name = "status")
    val status: Int?
) : UpstreamResponse {
    /**
     * The nested shop object has its own generated adapter, which the outer adapter obtains from
     * Moshi.
     */
    @JsonClass(generateAdapter = true)
    data class Shop(
        @Json(name = "shopId")
        val shopId: String?,
        @Json(name = "mallId")
        val mallId: String?,
        @Json(name = "shippingMethods")
        val shippingMethods: List<ShippingMethod>?
    )
}
