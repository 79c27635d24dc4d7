package com.valvilio.rakutenapi.model.merchantget

import Dc.Json
import Dc.JsonClass
import V9.ApiResponse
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
) : ApiResponse
