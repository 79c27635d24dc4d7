/*
 * Holds a shop logo's image URL, a device type string and an optional multi-language URL. Moshi
 * maps it from JSON, and it passes between Android components as a Parcelable. In the Parcel it is
 * written as two strings, a 0/1 flag, then the nested RAMultiLang data, and the private
 * constructor reads it back in exactly that order.
 */
package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import com.valvilio.rakutenapi.model.RAMultiLang

@JsonClass(generateAdapter = true)
data class ShopLogoImage(
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "deviceType") val deviceType: String?,
    @Json(name = "imageUrlMultiLang") val imageUrlMultiLang: RAMultiLang?
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(deviceType)
        // Without this flag the reader could not tell an absent nested object from the start of
        // its data.
        if (imageUrlMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageUrlMultiLang.writeToParcel(dest, flags)
        }
    }

    /**
     * Any flag other than 0 passes the rest of the Parcel to RAMultiLang's creator.
     */
    private constructor(parcel: Parcel) : this(
        imageUrl = parcel.readString(),
        deviceType = parcel.readString(),
        imageUrlMultiLang = if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel)
    )

    companion object CREATOR : Parcelable.Creator<ShopLogoImage> {
        override fun createFromParcel(parcel: Parcel): ShopLogoImage = ShopLogoImage(parcel)
        override fun newArray(size: Int): Array<ShopLogoImage?> = arrayOfNulls(size)
    }
}
