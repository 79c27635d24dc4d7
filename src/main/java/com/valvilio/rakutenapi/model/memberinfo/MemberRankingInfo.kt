/*
 * Wraps an optional Data value and passes it through Android Parcels as a presence int followed,
 * when non-zero, by Data's own parcel fields; reading mirrors that order.
 */
package com.valvilio.rakutenapi.model.memberinfo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberRankingInfo(
    @Json(name = "data")
    val data: Data?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MemberRankingInfo> {
        override fun createFromParcel(parcel: Parcel): MemberRankingInfo {
            return MemberRankingInfo(
                parcel.readInt().let { if (it == 0) null else Data.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<MemberRankingInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing 0 for a null data lets createFromParcel return null without reading any Data
        // fields.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }
}
