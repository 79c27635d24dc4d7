/*
 * Pairs an optional Rank with an optional list of RankRule and moves both through Android Parcels.
 * The layout is a presence int and the Rank, then a presence int, a count and each RankRule in
 * list order. createFromParcel reads exactly that sequence, so any change must be made in both
 * methods.
 */
package com.valvilio.rakutenapi.model.memberinfo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "rank")
    val rank: Rank?,
    @Json(name = "rankRule")
    val rankRule: List<RankRule>?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(
                parcel.readInt().let { if (it == 0) null else Rank.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else {
                    // Element count, then the elements without per-element flags
                    val size = parcel.readInt()
                    val list = ArrayList<RankRule>(size)
                    var i = 0
                    while (i != size) {
                        list.add(RankRule.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (rank == null) 0 else 1)
        rank?.writeToParcel(dest, flags)
        dest.writeInt(if (rankRule == null) 0 else 1)
        // Example: two rules write 1, then 2, then each rule's own fields in list order.
        rankRule?.let {
            dest.writeInt(it.size)
            for (rule in it) {
                rule.writeToParcel(dest, flags)
            }
        }
    }
}
