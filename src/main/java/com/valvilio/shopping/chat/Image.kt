/*
 * Describes a chat image by its URL, an optional thumbnail URL and a storage path, and makes it
 * Parcelable. writeToParcel writes the three strings in order, and ImageCreator reads them back in
 * that same order, so both must change together.
 */
package com.valvilio.shopping.chat

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

@Keep
data class Image(@Keep val url: String? = "",
                 @Keep val thumbnailUrl: String? = null,
                 @Keep val storagePath: String? = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(thumbnailUrl)
        dest.writeString(storagePath)
    }

    companion object {
        /**
         * Android finds this CREATOR field by name when unparcelling an Image.
         */
        @JvmField val CREATOR: Creator<Image> = ImageCreator()
    }

    class ImageCreator : Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

}
