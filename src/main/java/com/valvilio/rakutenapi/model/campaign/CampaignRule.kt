/*
 * Holds one campaign rule, read from JSON through Moshi and passed between Android components as a
 * Parcelable. writeToParcel and CampaignRuleParcelCreator.createFromParcel must handle the same
 * fields in the same order, because a Parcel carries no field names. The nullable Discount and Int
 * fields are preceded by a 0/1 presence flag, while the String and list rely on Parcel's own null
 * encoding.
 */
package com.valvilio.rakutenapi.model.campaign

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.common.Discount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignRule(
    @Json(name = "discount") val discount: Discount?,
    @Json(name = "groupName") val groupName: String?,
    @Json(name = "maximumPurchaseQuantity") val maximumPurchaseQuantity: Int?,
    @Json(name = "minimumPurchaseQuantity") val minimumPurchaseQuantity: Int?,
    @Json(name = "itemIds") val itemIds: List<String>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is read back first in createFromParcel, and Discount's own CREATOR then reads
        // what discount.writeToParcel wrote.
        if (discount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            discount.writeToParcel(dest, flags)
        }

        dest.writeString(groupName)

        // For example, 5 is written as 1 then 5, while null writes only 0, and the reader then
        // reads no second int.
        if (maximumPurchaseQuantity == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(maximumPurchaseQuantity)
        }
        if (minimumPurchaseQuantity == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(minimumPurchaseQuantity)
        }

        // A null list is written with length -1, which createStringArrayList turns back into null.
        dest.writeStringList(itemIds)
    }

    class CampaignRuleParcelCreator : Parcelable.Creator<CampaignRule> {
        override fun createFromParcel(parcel: Parcel): CampaignRule {
            return CampaignRule(
                discount = parcel.run { if (readInt() == 0) null else Discount.CREATOR.createFromParcel(this) },
                groupName = parcel.readString(),
                maximumPurchaseQuantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                minimumPurchaseQuantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                itemIds = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<CampaignRule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignRule> = CampaignRuleParcelCreator()
    }
}
