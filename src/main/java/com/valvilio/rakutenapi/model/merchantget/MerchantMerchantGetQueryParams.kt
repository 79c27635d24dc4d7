package com.valvilio.rakutenapi.model.merchantget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest

/**
 * Query parameters of the merchant get request.
 *
 * @property merchantId id of the requested merchant
 */
@JsonClass(generateAdapter = true)
data class MerchantMerchantGetQueryParams(
    @Json(name = "merchantId") var merchantId: String?
) : AggregatorRequest.QueryParams
