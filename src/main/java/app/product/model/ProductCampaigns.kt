/*
 * Moves a product's campaign list and optional free-shipping spend threshold through Android
 * parcels. writeToParcel and createFromParcel use the same field order: list size, each campaign,
 * then a presence flag and the optional long.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import app.search3.CampaignInfo

data class ProductCampaigns(
    val campaignList: ArrayList<CampaignInfo>,
    val minimunSpendForFreeShipping: Long?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProductCampaigns> {
        override fun createFromParcel(parcel: Parcel): ProductCampaigns? {
            // The size is written first by writeToParcel and sets how many campaigns are read
            // before the presence flag.
            val size = parcel.readInt()
            val campaignList = ArrayList<CampaignInfo>(size)
            for (i in 0 until size) {
                campaignList.add(CampaignInfo.CREATOR.createFromParcel(parcel))
            }
            // A flag of 0 means the threshold was null, so no long follows. Any other value reads
            // the long, which matches the 0/1 prefix written by writeToParcel.
            return ProductCampaigns(campaignList,
                if(parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<ProductCampaigns?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(campaignList.size)
        campaignList.forEach { it.writeToParcel(parcel, flags) }

        if(minimunSpendForFreeShipping == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(minimunSpendForFreeShipping)
        }
    }
}
