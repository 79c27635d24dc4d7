/*
 * Moshi-mapped ad placement settings with three optional integers that default to null and are
 * checked together by isValid.
 */
package com.valvilio.shopping.common.teamsite

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdProductSetting(
    @Json(name = "firstAdPosition") val firstAdPosition: Int? = null,
    @Json(name = "productCountsInBetween") val productCountsInBetween: Int? = null,
    @Json(name = "adDisplayCountsPerBlock") val adDisplayCountsPerBlock: Int? = null
) {
    /**
     * False if any value is null or at most 0; for example 3, 0, 2 is invalid.
     */
    val isValid: Boolean
        get() = listOf(firstAdPosition, productCountsInBetween, adDisplayCountsPerBlock)
            .none { it == null || it <= 0 }
}
