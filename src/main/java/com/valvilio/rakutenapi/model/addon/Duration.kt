/*
 * Carries a live event's end and start as nullable Date values, read from JSON by key and passed
 * between Android components in a Parcel. Both dates go through the parcel as Serializable
 * objects, written and read back in the same order.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

@JsonClass(generateAdapter = true)
public data class Duration
(
    @Json(
            name = "liveEndTime",
    )
    public val liveEndTime: Date?,
    @Json(
            name = "liveStartTime",
    )
    public val liveStartTime: Date?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(liveEndTime)
        dest.writeSerializable(liveStartTime)
    }

    public class DurationCreator : Parcelable.Creator<Duration> {
        /**
         * Reads the end time and then the start time, matching writeToParcel. A null written there
         * comes back as null, and the cast to Date? accepts it.
         */
        override fun createFromParcel(parcel: Parcel) = Duration(
            liveEndTime = parcel.readSerializable() as Date?,
            liveStartTime = parcel.readSerializable() as Date?,
        )

        override fun newArray(size: Int) = arrayOfNulls<Duration>(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Duration> = DurationCreator()
    }
}
