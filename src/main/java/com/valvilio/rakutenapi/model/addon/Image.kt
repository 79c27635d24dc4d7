/*
 * Pairs an image location with its alt text, both nullable strings, so an image can be filled from
 * JSON and passed through an Android Parcel.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
public data class Image
(
    @Json(
            name = "alt",
    )
    public val alt: String?,
    @Json(
            name = "location",
    )
    public val location: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    // The order, alt and then location, must match ImageCreator, which reads the two strings back
    // by position.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(alt)
        dest.writeString(location)
    }

    public class ImageCreator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel) = Image(
            alt = parcel.readString(),
            location = parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<Image>(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Image> = ImageCreator()
    }
}
