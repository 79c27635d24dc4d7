/*
 * Parcelable holder for four nullable badge strings. writeToParcel and GMBadgeCreator must write
 * and read them in the same order (id, name, description, image), or the fields shift into each
 * other.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GMBadge(
        @Keep val badgeId: String?,
        @Keep val badgeName: String?,
        @Keep val badgeDescription: String?,
        @Keep val badgeImage: String?
) : Parcelable {

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(badgeId)
        dest.writeString(badgeName)
        dest.writeString(badgeDescription)
        dest.writeString(badgeImage)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<GMBadge> = GMBadgeCreator()
    }

    class GMBadgeCreator : Parcelable.Creator<GMBadge> {

        override fun createFromParcel(parcel: Parcel) = GMBadge(
            parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString()
        )

        override fun newArray(length: Int): Array<GMBadge?>? = arrayOfNulls(length)

    }
}
