/*
 * Agency carries an agency's id, code, OTP flag and multilingual name, decoded from JSON by
 * Moshi's generated adapter, and can be copied through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must touch fields in the same order, because a Parcel is a flat stream
 * with no field names. The name is written by RAMultiLang's own writeToParcel and read back by its
 * CREATOR.
 */
package com.valvilio.rakutenapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Agency(
    @Json(name = "agencyId")
    val agencyId: String?,
    @Json(name = "code")
    val code: String?,
    @Json(name = "isOtpEnabled")
    val isOtpEnabled: Boolean?,
    @Json(name = "name")
    val name: RAMultiLang?
) : Parcelable {

    // Nullable values are written with a leading presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(agencyId)
        dest.writeString(code)
        if (isOtpEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isOtpEnabled) 1 else 0)
        }
        if (name == null) {
            dest.writeInt(0)
            // Returning here keeps the stream at one 0 for a null name, which is what the reader
            // expects.
            return
        }
        dest.writeInt(1)
        name.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Agency> {
        override fun createFromParcel(parcel: Parcel): Agency {
            // Each nullable value takes two reads: the presence flag, then the value only if the
            // flag is non-zero. For example, isOtpEnabled = true is read from 1, 1, and null from
            // a lone 0.
            return Agency(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) RAMultiLang.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Agency?> {
            return arrayOfNulls(size)
        }
    }
}
