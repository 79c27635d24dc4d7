/*
 * Top-level result holding an optional Body and a status string, parsed from JSON through its
 * Moshi adapter and sent through Android Parcels. The parcel holds Body behind a presence int,
 * then status.
 */
package com.valvilio.rakutenapi.model.memberinfo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberRankingInfoResult(
    @Json(name = "body")
    val body: Body?,
    @Json(name = "status")
    val status: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MemberRankingInfoResult> {
        override fun createFromParcel(parcel: Parcel): MemberRankingInfoResult {
            return MemberRankingInfoResult(
                parcel.readInt().let { if (it == 0) null else Body.CREATOR.createFromParcel(parcel) },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MemberRankingInfoResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (body == null) 0 else 1)
        body?.writeToParcel(dest, flags)
        // No presence flag is needed for status because Parcel.writeString accepts null and
        // readString returns it as null.
        dest.writeString(status)
    }
}
