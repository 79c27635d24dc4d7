/*
 * Holds two display settings for a shop overview: whether to show the company name, default false,
 * and an optional device type. The defaults let JSON omit either key. In the Parcel the Boolean
 * travels as 1 or 0 and is read back as true for any nonzero int.
 */
package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class ShopOverview(
    @Json(name = "showCompanyName") val showCompanyName: Boolean = false,
    @Json(name = "deviceType") val deviceType: String? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showCompanyName) 1 else 0)
        dest.writeString(deviceType)
    }

    private constructor(parcel: Parcel) : this(
        showCompanyName = parcel.readInt() != 0,
        deviceType = parcel.readString()
    )

    companion object CREATOR : Parcelable.Creator<ShopOverview> {
        override fun createFromParcel(parcel: Parcel): ShopOverview = ShopOverview(parcel)
        override fun newArray(size: Int): Array<ShopOverview?> = arrayOfNulls(size)
    }
}
