/*
 * Holds a shop summary read from JSON and lets it pass between Android components as a Parcelable.
 * Through @JsonClass, Moshi uses ShopSummaryJsonAdapter for it. writeToParcel and
 * CREATOR.createFromParcel form a pair: each must handle the same fields and presence flags, in
 * the same sequence, as the other.
 */
package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import com.valvilio.rakutenapi.model.RAMultiLang

/**
 * The shop's summary data model object
 * @constructor initialize the object
 */
@JsonClass(generateAdapter = true)
data class ShopSummary(
    @Json(name = "type")
    val type: String?,
    @Json(name = "content")
    val content: String?,
    @Json(name = "contentMultiLang")
    val contentMultiLang: RAMultiLang?,
    @Json(name = "logoImageUrl")
    val logoImageUrl: String?,
    @Json(name = "logoImageUrlMultiLang")
    val logoImageUrlMultiLang: RAMultiLang?,
    @Json(name = "deviceType")
    val deviceType: String?
) : Parcelable {

    /**
     * PArcelable implementation
     */
    override fun describeContents(): Int = 0

    /**
     * PArcelable implementation
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order is the parcel layout: type, content, flag, contentMultiLang,
        // logoImageUrl, flag, logoImageUrlMultiLang, deviceType. createFromParcel reads the values
        // back in exactly this order.
        dest.writeString(type)
        dest.writeString(content)
        // A 0 or 1 flag comes before each nullable RAMultiLang, because only a non-null value
        // writes its own data. With contentMultiLang null and a logo map present, the stream is
        // type, content, 0, logoImageUrl, 1, logo data, deviceType.
        dest.writeInt(if (contentMultiLang == null) 0 else 1)
        contentMultiLang?.writeToParcel(dest, flags)
        dest.writeString(logoImageUrl)
        dest.writeInt(if (logoImageUrlMultiLang == null) 0 else 1)
        logoImageUrlMultiLang?.writeToParcel(dest, flags)
        dest.writeString(deviceType)
    }

    /**
     * PArcelable implementation
     */
    companion object CREATOR : Parcelable.Creator<ShopSummary> {
        /**
         * PArcelable implementation
         */
        override fun createFromParcel(parcel: Parcel): ShopSummary {
            val type = parcel.readString()
            val content = parcel.readString()
            // Any nonzero flag means an RAMultiLang follows, and its own CREATOR reads it from the
            // current position.
            val contentMultiLang = when (parcel.readInt()) {
                0 -> null
                else -> RAMultiLang.CREATOR.createFromParcel(parcel)
            }
            val logoImageUrl = parcel.readString()
            val logoImageUrlMultiLang = when (parcel.readInt()) {
                0 -> null
                else -> RAMultiLang.CREATOR.createFromParcel(parcel)
            }
            val deviceType = parcel.readString()

            return ShopSummary(
                type,
                content,
                contentMultiLang,
                logoImageUrl,
                logoImageUrlMultiLang,
                deviceType
            )
        }

        /**
         * PArcelable implementation
         */
        override fun newArray(size: Int): Array<ShopSummary?> {
            // The elements stay null until the caller fills them.
            return arrayOfNulls(size)
        }
    }
}
