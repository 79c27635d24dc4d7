/*
 * Pairs a CampaignStatus with optional CampaignStrModel data and makes the pair Parcelable so it
 * can travel in a Bundle. CREATOR reads fields back in the same order writeToParcel writes them.
 */
package com.valvilio.shopping.search

import android.os.Parcel
import android.os.Parcelable
import jp.co.valvilio.api.globalmall.model.search.CampaignStrModel

data class CampaignInfo(
    val campaignStatus: CampaignStatus,
    val data: CampaignStrModel? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written by name, so renaming a CampaignStatus constant breaks restoring
        // saved parcels.
        parcel.writeString(campaignStatus.name)
        parcel.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<CampaignInfo> {
        /**
         * readString()!! throws on a null name, and valueOf throws IllegalArgumentException for a
         * name that matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) =
            CampaignInfo(
                CampaignStatus.valueOf(parcel.readString()!!),
                parcel.readParcelable(CampaignInfo::class.java.classLoader)
            )

        override fun newArray(size: Int) = arrayOfNulls<CampaignInfo>(size)
    }
}
