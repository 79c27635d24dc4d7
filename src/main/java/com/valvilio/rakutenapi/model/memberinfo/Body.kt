/*
 * Carries an optional MemberRankingInfo between JSON and Android Parcels. writeToParcel and
 * createFromParcel must agree on the order: a presence int, then the nested object's own fields.
 */
package com.valvilio.rakutenapi.model.memberinfo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Body(
    @Json(name = "memberRankingInfo")
    val memberRankingInfo: MemberRankingInfo?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Body> {
        override fun createFromParcel(parcel: Parcel): Body {
            // Any non-zero flag counts as present, so a null field round-trips as null rather than
            // as an empty object.
            return Body(
                parcel.readInt().let { if (it == 0) null else MemberRankingInfo.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<Body?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Presence flag, followed by the value only when present
        dest.writeInt(if (memberRankingInfo == null) 0 else 1)
        memberRankingInfo?.writeToParcel(dest, flags)
    }
}
