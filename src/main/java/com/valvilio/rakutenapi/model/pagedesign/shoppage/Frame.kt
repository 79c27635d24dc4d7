/*
 * Holds a banner frame's two optional multi-language values, an image URL and a link URL, for JSON
 * binding and Parcelable transfer. writeToParcel writes a presence flag for each value, followed
 * by the RAMultiLang's own parcel data when it is present, and createFromParcel reads them back in
 * the same order.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Frame(
    @Json(name = "imageUrlMultiLang") val imageUrlMultiLang: RAMultiLang? = null,
    @Json(name = "urlMultiLang") val urlMultiLang: RAMultiLang? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each value is preceded by 1 when present and 0 when null.
        val imageUrlMultiLang = this.imageUrlMultiLang
        if (imageUrlMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageUrlMultiLang.writeToParcel(dest, flags)
        }
        val urlMultiLang = this.urlMultiLang
        if (urlMultiLang == null) {
            dest.writeInt(0)
            // Returning after a 0 flag writes nothing more, which gives the same layout as the
            // null branch for the image value.
            return
        }
        dest.writeInt(1)
        urlMultiLang.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<Frame> {
        override fun createFromParcel(parcel: Parcel): Frame {
            // Kotlin evaluates arguments left to right, so the image flag and value are read
            // before the link flag; the two tests are written differently but mean the same.
            return Frame(
                if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) RAMultiLang.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Frame?> {
            return arrayOfNulls(size)
        }
    }

}
