/*
 * Holds one campaign rule, an optional LocalDiscount plus maximum and minimum purchase quantities,
 * and converts it to and from a Parcel. The nullable discount is preceded by an int flag, and
 * LocalDiscount's own methods write and read its fields in place.
 */
package com.valvilio.shopping.campaigns.model

import android.os.Parcel
import android.os.Parcelable

data class LocalCampaignRule(
    val discount: LocalDiscount? = null,
    val maximumPurchaseQuantity: Int = 0,
    val minimumPurchaseQuantity: Int = 0
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            LocalDiscount.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            discount.writeToParcel(parcel, flags)
        }
        // The two quantities follow the discount's data in the parcel. LocalDiscount must read
        // exactly what it writes, or both ints read here come out wrong.
        parcel.writeInt(maximumPurchaseQuantity)
        parcel.writeInt(minimumPurchaseQuantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalCampaignRule> {
            override fun createFromParcel(parcel: Parcel): LocalCampaignRule {
                return LocalCampaignRule(parcel)
            }

            override fun newArray(size: Int): Array<LocalCampaignRule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
