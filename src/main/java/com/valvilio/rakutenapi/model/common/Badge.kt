/*
 * Holds a badge's four optional text fields, read from JSON through Moshi and passed between
 * Android components as a Parcelable. A Parcel carries values by position, not by name, so
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. writeString
 * accepts null, so an absent field comes back as null.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

/**
 * Badge: バッジ情報
 */
@JsonClass(generateAdapter = true)
data class Badge(
    /**
     * バッジID
     */
    @Json(name = "badgeId")
    val badgeId: String?,
    /**
     * バッジ名
     */
    @Json(name = "badgeName")
    val badgeName: String?,
    /**
     * バッジ説明
     */
    @Json(name = "badgeDescription")
    val badgeDescription: String?,
    /**
     * バッジ画像
     */
    @Json(name = "badgeImage")
    val badgeImage: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Creator<Badge> = object : Creator<Badge> {
            // Reads the strings back in the order writeToParcel wrote them: id, name, description,
            // image. Swapping any two reads would silently move values between fields.
            override fun createFromParcel(source: Parcel): Badge = Badge(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<Badge?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors, which is true here because every field is a
     * string.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(badgeId)
        dest.writeString(badgeName)
        dest.writeString(badgeDescription)
        dest.writeString(badgeImage)
    }
}
