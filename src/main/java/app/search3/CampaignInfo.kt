/*
 * Carries a campaign status and an optional campaign model between Android components as a
 * Parcelable. writeToParcel and the creator must match field order exactly: the enum name, then a
 * 0/1 presence flag, then the model's own parcel data.
 */
package app.search3

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.shopping.search.CampaignStatus
import com.valvilio.shopping.search.model.CampaignStrModel

data class CampaignInfo(
    val campaignUIConfig: CampaignStatus,
    val data: CampaignStrModel?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(campaignUIConfig.name)
        // The flag lets the reader tell a missing model from a written one; 0 means null, and no
        // model data follows it.
        if (data == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignInfo> = CampaignInfoCreator()
    }

    class CampaignInfoCreator : Parcelable.Creator<CampaignInfo> {
        override fun createFromParcel(parcel: Parcel): CampaignInfo {
            // valueOf throws if the stored name matches no CampaignStatus constant.
            return CampaignInfo(
                CampaignStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null
                else CampaignStrModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CampaignInfo?> {
            return arrayOfNulls(size)
        }
    }
}
