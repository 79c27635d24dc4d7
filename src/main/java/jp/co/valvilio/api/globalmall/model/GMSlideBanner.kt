/*
 * Holds a slide banner, made of a list of GMFrame objects plus a height, and builds it from the
 * API SlideBanner. It sends the banner through a Parcel as the frame count, then each frame's own
 * fields, then the height. A missing frames list becomes empty and a missing height becomes -1.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.SlideBanner
import com.google.gson.annotations.SerializedName

class GMSlideBanner(
        @SerializedName("frames")
        val frames: List<GMFrame> = listOf(),
        @SerializedName("height")
        val height: Int = -1
) : Parcelable {
    companion object {
        /**
         * This is a member extension inside the companion, so callers reach it through
         * with(GMSlideBanner) { ... }, the same pattern it uses for GMFrame.toGMFrame.
         */
        fun SlideBanner.fromSlideBanner(): GMSlideBanner {
            return GMSlideBanner(
                frames?.map { with(GMFrame) { it.toGMFrame() } } ?: listOf(),
                height ?: -1
            )
        }

        @JvmField val CREATOR = object : Parcelable.Creator<GMSlideBanner> {
            override fun createFromParcel(parcel: Parcel): GMSlideBanner {
                // The count that writeToParcel writes first tells how many GMFrame records to read
                // before the height.
                val framesLength = parcel.readInt()
                val frames: MutableList<GMFrame> = mutableListOf()
                for(i in 0 until framesLength) {
                    frames.add(GMFrame.CREATOR.createFromParcel(parcel))
                }

                return GMSlideBanner(
                        frames,
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<GMSlideBanner?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is GMSlideBanner) return false

        if(frames != other.frames) return false
        if(height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        // With the defaults, the empty list hashes to 1 and a height of -1 is added as is: 1 * 31
        // + (-1) = 30.
        return frames.hashCode() * 31 + height.hashCode()
    }

    override fun toString(): String {
        return "GMSlideBanner(" +
                "frames=$frames, " +
                "height=$height" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(frames.size)
        frames.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(height)
    }
}
