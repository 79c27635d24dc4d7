/*
 * Holds a shop description as plain text plus an optional multi-language version. Moshi maps it
 * from JSON, and it travels between Android components as a Parcelable. writeToParcel and the
 * private Parcel constructor must handle the same fields in the same order: content, a 0/1 flag,
 * then the nested RAMultiLang data.
 */
package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import com.valvilio.rakutenapi.model.RAMultiLang

@JsonClass(generateAdapter = true)
data class ShopDescription(
    @Json(name = "content") val content: String?,
    @Json(name = "contentMultiLang") val contentMultiLang: RAMultiLang?
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        // The flag comes before the nested object so the reader can tell an absent object from the
        // start of its data.
        if (contentMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            contentMultiLang.writeToParcel(dest, flags)
        }
    }

    /**
     * A flag of 0 gives null without reading further, and any other value passes the rest of the
     * Parcel to RAMultiLang's creator.
     */
    private constructor(parcel: Parcel) : this(
        content = parcel.readString(),
        contentMultiLang = if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel)
    )

    companion object CREATOR : Parcelable.Creator<ShopDescription> {
        override fun createFromParcel(parcel: Parcel): ShopDescription = ShopDescription(parcel)
        override fun newArray(size: Int): Array<ShopDescription?> = arrayOfNulls(size)
    }
}
