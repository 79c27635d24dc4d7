/*
 * Describes a member's rank as five scalar fields and copies them into a Parcel one after another.
 * RankCreator reads them back by position, so the write order in writeToParcel and the argument
 * order in the creator must stay matched.
 */
package jp.co.valvilio.api.globalmall.model.member

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Rank(
    @Keep
    val cancelRate: Double,
    @Keep
    val rankCode: String,
    @Keep
    val scoreShop: Float,
    @Keep
    val scoreSocial: Double,
    @Keep
    val totalNumberOfTimes: Int
) : Parcelable {
    /**
     * The fields have different types, so swapping two of them would misread bytes: scoreShop is a
     * Float, while cancelRate and scoreSocial are Doubles.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(cancelRate)
        dest.writeString(rankCode)
        dest.writeFloat(scoreShop)
        dest.writeDouble(scoreSocial)
        dest.writeInt(totalNumberOfTimes)
    }

    override fun describeContents(): Int {
        return 0
    }

    class RankCreator : Parcelable.Creator<Rank> {
        override fun createFromParcel(parcel: Parcel): Rank {
            return Rank(
                cancelRate = parcel.readDouble(),
                rankCode = parcel.readString()!!,
                scoreShop = parcel.readFloat(),
                scoreSocial = parcel.readDouble(),
                totalNumberOfTimes = parcel.readInt()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Rank>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rank> = RankCreator()
    }
}
