/*
 * Models the search ad response for Moshi: optional status, total count and list of shop items,
 * each item holding optional item id, shop id and tracking code.
 */
package com.valvilio.rakutenapi.model.searchad

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchAdResponse(
    @Json(name = "items") val items: List<ShopItem>?,
    @Json(name = "status") val status: Int?,
    @Json(name = "totalNumber") val totalNumber: Int?
){
    @JsonClass(generateAdapter = true)
    data class ShopItem(
        @Json(name = "itemId") val itemId: String?,
        @Json(name = "shopId") val shopId: String?,
        @Json(name = "trackingCode") val trackingCode: String?
    )
}
