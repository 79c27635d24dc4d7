/*
 * Holds a shop page banner's optional height and its list of frames, read from JSON through Moshi
 * and passed between Android components as a Parcelable. writeToParcel writes a presence flag, the
 * height if present, the frame count and then each frame, and CREATOR must read them back in
 * exactly that order.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Banner(
    @Json(name = "height") val height: Int?,
    @Json(name = "frames") val frames: List<Frame> = emptyList()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 1 marks a present height, 0 a missing one.
        val height = this.height
        if (height == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(height)
        }
        dest.writeInt(frames.size)
        for (frame in frames) {
            frame.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            // The flag is read first, and the height is read only when the flag is nonzero,
            // matching writeToParcel.
            val height = if (parcel.readInt() == 0) null else parcel.readInt()
            val size = parcel.readInt()
            val frames = ArrayList<Frame>(size)
            var index = 0
            while (index != size) {
                // Each Frame reads its own bytes in the order Frame.writeToParcel wrote them, so
                // frames have to be read one after another.
                frames.add(Frame.CREATOR.createFromParcel(parcel))
                index++
            }
            return Banner(height, frames)
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }


}
