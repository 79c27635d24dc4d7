/*
 * Holds a member's rank figures, every one nullable, decoded from JSON by RankJsonAdapter and
 * moved between Android components as a Parcel. writeToParcel and the Parcel constructor share one
 * layout: the fields go in declaration order, and each nullable number is preceded by an int
 * presence flag. Changing either side alone makes every later field read from the wrong position.
 */
package com.valvilio.rakutenapi.model.memberinfo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rank(
    @Json(name = "cancelRate")
    val cancelRate: Double?,
    @Json(name = "rankCode")
    val rankCode: String?,
    @Json(name = "scoreShop")
    val scoreShop: Float?,
    @Json(name = "scoreSocial")
    val scoreSocial: Double?,
    @Json(name = "totalNumberOfTimes")
    val totalNumberOfTimes: Int?
) : Parcelable {
    /**
     * Reads back in exactly the order writeToParcel wrote. A flag of 0 gives null without
     * consuming a value, and any other flag reads the value after it. rankCode needs no flag
     * because Parcel's readString returns null for a string written as null.
     */
    constructor(parcel: Parcel) : this(
        (parcel.readInt() != 0).run { if(this) parcel.readDouble() else null },
        parcel.readString(),
        parcel.readInt().run { if(this != 0) parcel.readFloat() else null },
        (parcel.readInt() != 0).run { if(this) parcel.readDouble() else null },
        parcel.readInt().run { if(this != 0) parcel.readInt() else null }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, cancelRate = 0.5 writes int 1 then double 0.5, while a null cancelRate
        // writes only int 0.
        if(cancelRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(cancelRate)
        }
        parcel.writeString(rankCode)
        if(scoreShop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(scoreShop)
        }
        if(scoreSocial == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(scoreSocial)
        }
        if(totalNumberOfTimes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalNumberOfTimes)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Rank> {
        override fun createFromParcel(parcel: Parcel): Rank {
            return Rank(parcel)
        }

        override fun newArray(size: Int): Array<Rank?> {
            return arrayOfNulls(size)
        }
    }
}
