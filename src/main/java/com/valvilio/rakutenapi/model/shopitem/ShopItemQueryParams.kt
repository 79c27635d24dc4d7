package com.valvilio.rakutenapi.model.shopitem

import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Query params for Shop Item Api call
 */
@JsonClass(generateAdapter = true)
data class ShopItemQueryParams(
    @param:Json(name = "itemId")
    val itemId: String?,

    @param:Json(name = "merchantId")
    val merchantId: String,

    @param:Json(name = "returnInventory")
    val returnInventory: Boolean,

    @param:Json(name = "shopId")
    val shopId: String,

    @param:Json(name = "allCampaignTypes")
    val allCampaignTypes: Boolean?,

    @param:Json(name = "baseSku")
    val baseSku: String?,

    @param:Json(name = "returnPeriodicCampaign")
    val returnPeriodicCampaign: Boolean?

) : AggregatorRequest.QueryParams
