package com.valvilio.rakutenapi.model.merchantget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse
import com.valvilio.rakutenapi.model.common.Merchant

/**
 * Success response of the merchant get request.
 *
 * @property merchant the returned merchant
 * @property status status code of the response
 */
@JsonClass(generateAdapter = true)
data class MerchantMerchantGetResponse(
    @Json(name = "merchant") val merchant: Merchant?,
    @Json(name = "status") val status: Int
) : UpstreamResponse
