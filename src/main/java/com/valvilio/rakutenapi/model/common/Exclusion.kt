/*
 * Pairs a list of excluded IDs with an exclusion type, which defaults to ExclusionType.ITEM when
 * the constructor is called without a type. It can also be parceled on Android. The ID list is
 * written as a string list, and the type as a presence flag followed by its name.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

/**
 * Exclusion: 対象外条件
 */
@JsonClass(generateAdapter = true)
data class Exclusion(
    /**
     * 対象外ID
     */
    @Json(name = "exclusionIds")
    val exclusionIds: List<String>?,
    /**
     * 対象外種別
     */
    @Json(name = "exclusionType")
    val exclusionType: ExclusionType? = ExclusionType.ITEM
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Creator<Exclusion> = object : Creator<Exclusion> {
            // A flag of 0 restores null, not the ITEM default. That matches the case where
            // writeToParcel was given a null type.
            override fun createFromParcel(source: Parcel): Exclusion = Exclusion(
                source.createStringArrayList(),
                if (source.readInt() == 0) null else ExclusionType.valueOf(source.readString()!!)
            )

            override fun newArray(size: Int): Array<Exclusion?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeStringList also accepts a null list, which createStringArrayList reads back as
        // null.
        dest.writeStringList(exclusionIds)
        if (exclusionType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(exclusionType.name)
        }
    }
}
