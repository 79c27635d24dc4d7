/*
 * Holds a shop promotion's text, a device type string and an optional multi-language version of
 * the text. Moshi maps it from JSON, and it moves between Android components as a Parcelable. The
 * Parcel layout is content, deviceType, a 0/1 presence flag, then RAMultiLang's own data.
 * writeToParcel and the private constructor must keep that order.
 */
package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import com.valvilio.rakutenapi.model.RAMultiLang

@JsonClass(generateAdapter = true)
data class ShopPromoInfo(
        @Json(name = "content") val content: String?,
        @Json(name = "deviceType") val deviceType: String?,
        @Json(name = "contentMultiLang") val contentMultiLang: RAMultiLang?
) : Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(deviceType)
        // The flag lets the reader know whether nested data follows.
        if (contentMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contentMultiLang.writeToParcel(dest, flags)
        }
    }

    // A flag of 0 gives null without reading further, and any other value hands the remaining data
    // to RAMultiLang's creator.
    private constructor(parcel: Parcel) : this(
            content = parcel.readString(),
            deviceType = parcel.readString(),
            contentMultiLang = if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel)
    )

    companion object CREATOR : Parcelable.Creator<ShopPromoInfo> {
        override fun createFromParcel(parcel: Parcel): ShopPromoInfo = ShopPromoInfo(parcel)
        override fun newArray(size: Int): Array<ShopPromoInfo?> = arrayOfNulls(size)
    }
}
