/*
 * Holds a list of discount tiers, each pairing a discount value with a minimum spend; every field
 * is nullable, and both classes are mapped to JSON by Moshi and are Parcelable on Android.
 */
package com.valvilio.rakutenapi.model.common

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class OdcRule(
    @Json(name = "discountTiers") val discountTiers: List<DiscountTier>?,
) : Parcelable {

    @JsonClass(generateAdapter = true)
    @Parcelize
    data class DiscountTier(
        @Json(name = "discountValue") val discountValue: Int?,
        @Json(name = "minimumSpend") val minimumSpend: Int?,
    ) : Parcelable
}
