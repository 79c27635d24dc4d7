/*
 * Holds a frame's two optional multilingual values, which are read from JSON by key and passed
 * between Android components as a Parcelable. Each field is written as a presence flag, followed
 * by the RAMultiLang's own parcel data only when the field is present. createFromParcel reads them
 * back in the same order.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import com.valvilio.rakutenapi.model.RAMultiLang

@JsonClass(generateAdapter = true)
data class Frame(
    @Json(name = "imageUrlMultiLang") val imageUrlMultiLang: RAMultiLang?,
    @Json(name = "urlMultiLang") val urlMultiLang: RAMultiLang?
) : Parcelable {

    /**
     * The write order must match createFromParcel: the image flag and its data come first, then
     * the url. With both fields null, the parcel holds just the ints 0, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        imageUrlMultiLang.let {
            if(null == it) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        urlMultiLang.let {
            if(null == it) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Returning 0 says the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Frame> {
        override fun createFromParcel(parcel: Parcel): Frame {
            var imageUrlMultiLang : RAMultiLang? = null
            if(parcel.readInt() != 0) {
                imageUrlMultiLang = RAMultiLang.CREATOR.createFromParcel(parcel)
            }
            var urlMultiLang : RAMultiLang? = null
            if(parcel.readInt() != 0) {
                urlMultiLang = RAMultiLang.CREATOR.createFromParcel(parcel)
            }
            return Frame(imageUrlMultiLang, urlMultiLang)
        }

        override fun newArray(size: Int): Array<Frame?> {
            return arrayOfNulls(size)
        }
    }
}
