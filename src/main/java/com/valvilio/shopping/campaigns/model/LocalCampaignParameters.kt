/*
 * Holds a campaign's optional settings as an immutable value and converts it to and from an
 * Android Parcel. writeToParcel and the Parcel constructor must visit the fields in the same
 * order. Each nullable nested object or enum is preceded by an int flag: 0 means null and 1 means
 * a value follows.
 */
package com.valvilio.shopping.campaigns.model

import android.os.Parcel
import android.os.Parcelable

data class LocalCampaignParameters(
    val rewardLimit: String? = null,
    val isPrivate: Boolean = false,
    val couponCode: String? = null,
    val originalCouponCode: String? = null,
    val couponCodes: List<String>? = null,
    val minimumSpend: String? = null,
    val restrictions: LocalCampaignRestriction? = null,
    val isVisible: Boolean = true,
    val maximumQuantity: Int = 0,
    val bundleType: GeneralCampaign.BundleType? = GeneralCampaign.BundleType.MULTIPLE_GROUP,
    val discountType: LocalDiscount.Type? = null
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If one side adds, removes
     * or reorders a field, every later read shifts and gives wrong values or throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The restriction's lists follow its flag directly in this parcel, so its reader
            // consumes them here.
            LocalCampaignRestriction.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt() != 0,
        parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Enum constants are stored by name. Renaming a constant breaks reading parcels
            // written under the old name, because valueOf throws on an unknown name.
            GeneralCampaign.BundleType.valueOf(parcel.readString()!!)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            LocalDiscount.Type.valueOf(parcel.readString()!!)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rewardLimit)
        parcel.writeInt(if (isPrivate) 1 else 0)
        parcel.writeString(couponCode)
        parcel.writeString(originalCouponCode)
        parcel.writeStringList(couponCodes)
        parcel.writeString(minimumSpend)
        if (restrictions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            restrictions.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeInt(maximumQuantity)
        // A null bundleType is written as flag 0 and read back as null, not as MULTIPLE_GROUP.
        // That default applies only when the argument is omitted.
        if (bundleType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(bundleType.name)
        }
        if (discountType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(discountType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalCampaignParameters> {
            override fun createFromParcel(parcel: Parcel): LocalCampaignParameters {
                return LocalCampaignParameters(parcel)
            }

            override fun newArray(size: Int): Array<LocalCampaignParameters?> {
                return arrayOfNulls(size)
            }
        }
    }
}
