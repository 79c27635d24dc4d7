package com.valvilio.rakutenapi.model.campaign.campaignfind

import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Query parameters for a campaign find request.
 *
 * [mallId] and [shopId] are required; all other parameters default to `null`.
 */
@JsonClass(generateAdapter = true)
public data class CampaignFindQueryParams(
    @Json(name = "mallId") val mallId: String,
    @Json(name = "merchantId") val merchantId: String? = null,
    @Json(name = "shopId") val shopId: String,
    @Json(name = "activeTime") val activeTime: String? = null,
    @Json(name = "isEnabled") val isEnabled: Boolean? = null,
    @Json(name = "minimizeResponse") val minimizeResponse: Boolean? = null,
    @Json(name = "isItemInResponse") val isItemInResponse: Boolean? = null,
    @Json(name = "languageCode") val languageCode: String? = null,
    @Json(name = "campaignType") val campaignType: CampaignType? = null,
    @Json(name = "itemId") val itemId: List<String>? = null,
    @Json(name = "shopShippingMethodId") val shopShippingMethodId: String? = null,
    @Json(name = "shippingMethodId") val shippingMethodId: String? = null,
    @Json(name = "couponCode") val couponCode: String? = null,
    @Json(name = "paymentCompany") val paymentCompany: String? = null,
    @Json(name = "isShopInResponse") val isShopInResponse: Boolean? = null,
) : AggregatorRequest.QueryParams
