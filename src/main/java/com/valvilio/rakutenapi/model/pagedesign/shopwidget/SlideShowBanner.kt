/*
 * Holds a device type string and a list of SlideBanner objects, read from the JSON keys
 * "deviceType" and "banners" and copied through an Android Parcel. Parcel reads must follow the
 * write order exactly: the string, then the list flag, its size and each banner.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class SlideShowBanner(
    @param:Json(name = "deviceType")
    val deviceType: String?,
    @param:Json(name = "banners")
    val slideBannerList: List<SlideBanner>?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlideShowBanner> {
            override fun createFromParcel(parcel: Parcel) = SlideShowBanner(
                deviceType = parcel.readString(),
                slideBannerList = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        // Each nested SlideBanner reads its own full record, so a count of 2 is
                        // followed by two complete banners.
                        mutableListOf<SlideBanner>().also { list ->
                            repeat(readInt()) { list.add(SlideBanner.CREATOR.createFromParcel(this)) }
                        }
                    }
                },
            )

            override fun newArray(size: Int) = arrayOfNulls<SlideShowBanner>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it, so deviceType needs no
        // presence flag, unlike the list below.
        dest.writeString(deviceType)

        // The list is preceded by 1 when present and 0 when null.
        slideBannerList?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { s -> s.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
    }
}
