/*
 * Holds a member's Rank and the list of RankRule entries, and writes them into a Parcel as the
 * Rank record, then the list count, then each rule in order. DataCreator reads that same sequence
 * back.
 */
package jp.co.valvilio.api.globalmall.model.member

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Data(
    @Keep
    val rank: Rank,
    @Keep
    val rankRule: List<RankRule>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        rank.writeToParcel(dest, flags)
        // With three rules the Parcel holds the Rank fields, the int 3, then three RankRule
        // records; the count tells the reader how many records to pull.
        with(rankRule) {
            dest.writeInt(size)
            forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class DataCreator : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            val rank = Rank.CREATOR.createFromParcel(parcel)
            val count = parcel.readInt()
            val rankRule =
                ArrayList<RankRule>(count).apply {
                    // A count of 0 makes repeat do nothing, so an empty list comes back.
                    repeat(count) { add(RankRule.CREATOR.createFromParcel(parcel)) }
                }
            return Data(rank, rankRule)
        }

        override fun newArray(size: Int) = arrayOfNulls<Data>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = DataCreator()
    }
}
