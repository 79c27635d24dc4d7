/*
 * Holds a slide banner's height and frame list, filled from JSON by the generated Moshi adapter
 * and copied through an Android Parcel. The Parcel carries no field names, so createFromParcel
 * must read ints in exactly the order that writeToParcel writes them.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class SlideBanner(
    @param:Json(name = "height")
    val height: Int?,
    @param:Json(name = "frames")
    val frames: List<Frame>?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlideBanner> {
            // Example: a height of 5 and an empty frames list are read back from the ints 1, 5, 1,
            // 0, while a null height takes up just the single int 0.
            override fun createFromParcel(parcel: Parcel) = SlideBanner(
                height = parcel.run { if (readInt() == 0) null else readInt() },
                frames = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        mutableListOf<Frame>().also { list ->
                            repeat(readInt()) { list.add(Frame.CREATOR.createFromParcel(this)) }
                        }
                    }
                },
            )

            override fun newArray(size: Int) = arrayOfNulls<SlideBanner>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable value is preceded by 1 when present and 0 when null.
        height?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)

        frames?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { f -> f.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
    }
}
