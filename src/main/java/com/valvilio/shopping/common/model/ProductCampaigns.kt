/*
 * Holds a list of campaign entries and an optional minimum spend, and moves them through an
 * Android Parcel by hand. writeToParcel writes a count, each CampaignInfo in turn, then a 0/1
 * presence int and the Long. The creator reads these back in the same order, so both sides must
 * change together.
 */
package com.valvilio.shopping.common.model

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.valvilio.shopping.search.CampaignInfo

@StabilityInferred(parameters = 0)
data class ProductCampaigns(
    val campaignList: List<CampaignInfo>,
    val minimunSpendForFreeShipping: Long?
):Parcelable{

    class ProductCampaignsCreator : Parcelable.Creator<ProductCampaigns> {
        override fun createFromParcel(parcel: android.os.Parcel): ProductCampaigns = with(parcel) {
            val campaignListSize = readInt()
            val campaignList = ArrayList<CampaignInfo>(campaignListSize).apply {
                repeat(campaignListSize) {
                    add(CampaignInfo.CREATOR.createFromParcel(parcel))
                }
            }
            // A zero flag means no Long was written, so readLong is skipped and the field becomes
            // null; reading it anyway would shift every later value in the parcel.
            val minimunSpendForFreeShipping = if(readInt()!=0) readLong() else null
            ProductCampaigns(campaignList, minimunSpendForFreeShipping)
        }

        override fun newArray(size: Int) = arrayOfNulls<ProductCampaigns>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCampaigns> = ProductCampaignsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel,flags: Int) {
        with(dest) {
            // The size goes first so createFromParcel knows how many entries to read; for example,
            // 3 writes three CampaignInfo blocks and 3 reads back three.
            writeInt(campaignList.size)
            campaignList.forEach { campaignInfo ->
                campaignInfo.writeToParcel(dest,flags)
            }
            if(minimunSpendForFreeShipping==null){
                writeInt(0)
            }
            else {
                writeInt(1)
                dest.writeLong(minimunSpendForFreeShipping)
            }
        }
    }
}
