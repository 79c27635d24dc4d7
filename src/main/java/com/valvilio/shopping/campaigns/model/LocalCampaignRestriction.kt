/*
 * Holds two optional string lists and writes them to a Parcel as members, then rcategories. The
 * Parcel constructor reads them back in the same order, and LocalCampaignParameters embeds this
 * data in its own parcel.
 */
package com.valvilio.shopping.campaigns.model

import android.os.Parcel
import android.os.Parcelable

data class LocalCampaignRestriction(
    val members: List<String>? = null,
    val rcategories: List<String>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    )

    /**
     * A null list is written so that createStringArrayList returns null on read, which keeps null
     * distinct from an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(members)
        parcel.writeStringList(rcategories)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalCampaignRestriction> {
            override fun createFromParcel(parcel: Parcel): LocalCampaignRestriction {
                return LocalCampaignRestriction(parcel)
            }

            override fun newArray(size: Int): Array<LocalCampaignRestriction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
