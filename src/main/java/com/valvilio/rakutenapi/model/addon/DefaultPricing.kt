/*
 * Holds one pricing entry as three nullable strings: currency code, original price and price. It
 * can be filled from JSON by key and passed between Android components in a Parcel. Parcel writing
 * and the creator's reading handle the fields in the same fixed order. CREATOR is the static field
 * the platform looks up to rebuild instances.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
public data class DefaultPricing
(
    @Json(
            name = "currencyCode",
    )
    public val currencyCode: String?,
    @Json(
            name = "originalPrice",
    )
    public val originalPrice: String?,
    @Json(
            name = "price",
    )
    public val `price`: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    // Writes currencyCode, originalPrice and price in that order, and createFromParcel reads them
    // back by position. Reordering or adding a field here needs the same change there.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currencyCode)
        dest.writeString(originalPrice)
        dest.writeString(`price`)
    }

    public class DefaultPricingCreator : Parcelable.Creator<DefaultPricing> {
        override fun createFromParcel(parcel: Parcel) = DefaultPricing(
            currencyCode = parcel.readString(),
            originalPrice = parcel.readString(),
            `price` = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<DefaultPricing>(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<DefaultPricing> = DefaultPricingCreator()
    }
}
