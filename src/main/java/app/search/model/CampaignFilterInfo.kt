/*
 * Parcelable model of one campaign filter option. Its natural order puts selected options first,
 * then sorts by ascending priority, then by ascending order. The parcel write and the creator read
 * must handle the fields in the same sequence.
 */
package app.search.model

import android.os.Parcel
import android.os.Parcelable

data class CampaignFilterInfo(
    val priority: Int,
    val order: Int,
    val name: String,
    val periodicCampaignId: String,
    var isSelected: Boolean,
) : Parcelable, Comparable<CampaignFilterInfo> {
    /**
     * Swapping the receiver for the selection check reverses Boolean order, so a selected item
     * with priority 5 sorts before an unselected item with priority 1. `name` and
     * `periodicCampaignId` are ignored, so this ordering can return 0 for items that `equals`
     * treats as different.
     */
    override fun compareTo(other: CampaignFilterInfo) =
        when {
            isSelected != other.isSelected -> other.isSelected.compareTo(isSelected)
            priority != other.priority -> priority.compareTo(other.priority)
            order != other.order -> order.compareTo(other.order)
            else -> 0
        }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(priority)
        dest.writeInt(order)
        dest.writeString(name)
        dest.writeString(periodicCampaignId)
        // The Boolean is stored as an int, and the reader treats any nonzero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<CampaignFilterInfo> {
                override fun createFromParcel(parcel: Parcel) =
                    CampaignFilterInfo(
                        priority = parcel.readInt(),
                        order = parcel.readInt(),
                        name = parcel.readString()!!,
                        periodicCampaignId = parcel.readString()!!,
                        isSelected = (parcel.readInt() != 0),
                    )

                override fun newArray(size: Int) = arrayOfNulls<CampaignFilterInfo?>(size)
            }
    }
}
