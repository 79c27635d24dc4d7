/*
 * Holds five nullable strings labelled 1 through 5 and carries them as a Parcelable. The fields
 * are named _1 to _5, and their getters are renamed to get1 to get5 for Java callers. ReviewList
 * embeds it behind a presence flag.
 */
package jp.co.valvilio.api.globalmall.model.review

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
@Suppress("MemberVisibilityCanBePrivate", "unused")
data class ReviewScore(
    @get:JvmName("get1")
    @Keep
    val _1: String? = null,
    @get:JvmName("get2")
    @Keep
    val _2: String? = null,
    @get:JvmName("get3")
    @Keep
    val _3: String? = null,
    @get:JvmName("get4")
    @Keep
    val _4: String? = null,
    @get:JvmName("get5")
    @Keep
    val _5: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints the labels without underscores, so ReviewScore("3", null, null, null, null) gives
     * "ReviewScore(1=3, 2=null, 3=null, 4=null, 5=null)".
     */
    override fun toString(): String {
        return "ReviewScore(1=$_1, 2=$_2, 3=$_3, 4=$_4, 5=$_5)"
    }

    /**
     * writeString accepts null, so five strings in this order need no flags, and createFromParcel
     * reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_1)
        parcel.writeString(_2)
        parcel.writeString(_3)
        parcel.writeString(_4)
        parcel.writeString(_5)
    }

    companion object CREATOR : Parcelable.Creator<ReviewScore> {
        override fun createFromParcel(parcel: Parcel): ReviewScore {
            return ReviewScore(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReviewScore?> {
            return arrayOfNulls(size)
        }
    }
}
