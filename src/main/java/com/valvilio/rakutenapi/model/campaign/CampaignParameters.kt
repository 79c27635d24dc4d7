/*
 * Holds one campaign's parameters: Moshi fills it from JSON through a generated adapter, and
 * Android can send it through a Parcel. writeToParcel writes every property in one fixed order.
 * CampaignParametersCreator reads them back in that same order, and CREATOR exposes the creator to
 * the platform. Any field added, removed or moved must change the writer and the reader together,
 * or every later value is read from the wrong position.
 */
package com.valvilio.rakutenapi.model.campaign

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import com.valvilio.rakutenapi.model.PaymentMethod
import com.valvilio.rakutenapi.model.common.CouponUsageRule
import com.valvilio.rakutenapi.model.common.Discount
import com.valvilio.rakutenapi.model.common.Restrictions

/**
 * With the Kotlin codegen adapter, a missing "isVisible" key leaves the constructor default of
 * true in place.
 */
@JsonClass(generateAdapter = true)
data class CampaignParameters(
    @Json(name = "bundleType") val bundleType: String?,
    @Json(name = "isPrivate") val isPrivate: Boolean?,
    @Json(name = "maximumQuantity") val maximumQuantity: Int?,
    @Json(name = "couponCode") val couponCode: String?,
    @Json(name = "originalCouponCode") val originalCouponCode: String?,
    @Json(name = "couponCodes") val couponCodes: List<String>?,
    @Json(name = "paymentMethod") val paymentMethod: PaymentMethod?,
    @Json(name = "minimumSpend") val minimumSpend: String?,
    @Json(name = "isMemberOnly") val isMemberOnly: Boolean?,
    @Json(name = "restrictions") val restrictions: Restrictions?,
    @Json(name = "reuseLimit") val reuseLimit: String?,
    @Json(name = "couponUsage") val couponUsage: CouponUsageRule?,
    @Json(name = "minimumQuantity") val minimumQuantity: String?,
    @Json(name = "rewardLimit") val rewardLimit: String?,
    @Json(name = "isVisible") val isVisible: Boolean? = true,
    @Json(name = "discount") val discount: Discount?,
    @Json(name = "isOverlap") val isOverlap: Boolean?,
    @Json(name = "excludeTagId") val excludeTagId: String?,
    @Json(name = "discountType") val discountType: String?
) : Parcelable {
    /**
     * Returns 0 because no written field carries a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are prefixed with a presence flag: 0 = null, 1 = value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Strings and the string list encode null themselves through writeString and
        // writeStringList, so they need no presence flag.
        writeString(bundleType)
        // A Boolean uses two ints when present and one when null: false writes 1 then 0, true
        // writes 1 then 1, and null writes only 0.
        if (isPrivate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isPrivate) 1 else 0)
        }
        if (maximumQuantity == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(maximumQuantity)
        }
        writeString(couponCode)
        writeString(originalCouponCode)
        writeStringList(couponCodes)
        if (paymentMethod == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Nested objects are written inline through their own writeToParcel, not through
            // writeParcelable, so no class name is stored. The reader must call the matching
            // type's CREATOR directly, in this exact position.
            paymentMethod.writeToParcel(dest, flags)
        }
        writeString(minimumSpend)
        if (isMemberOnly == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isMemberOnly) 1 else 0)
        }
        if (restrictions == null) {
            writeInt(0)
        } else {
            writeInt(1)
            restrictions.writeToParcel(dest, flags)
        }
        writeString(reuseLimit)
        if (couponUsage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            couponUsage.writeToParcel(dest, flags)
        }
        writeString(minimumQuantity)
        writeString(rewardLimit)
        // The default of true applies only at construction, so a null isVisible is written as null
        // and read back as null.
        if (isVisible == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isVisible) 1 else 0)
        }
        if (discount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            discount.writeToParcel(dest, flags)
        }
        if (isOverlap == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isOverlap) 1 else 0)
        }
        writeString(excludeTagId)
        writeString(discountType)
        // An explicit Unit makes the with block return Unit, which matches the Parcelable
        // signature.
        Unit
    }

    override fun toString(): String {
        return "CampaignParameters(bundleType=$bundleType, isPrivate=$isPrivate, maximumQuantity=$maximumQuantity, couponCode=$couponCode, originalCouponCode=$originalCouponCode, couponCodes=$couponCodes, paymentMethod=$paymentMethod, minimumSpend=$minimumSpend, isMemberOnly=$isMemberOnly, restrictions=$restrictions, reuseLimit=$reuseLimit, couponUsage=$couponUsage, minimumQuantity=$minimumQuantity, rewardLimit=$rewardLimit, isVisible=$isVisible, discount=$discount, isOverlap=$isOverlap, excludeTagId=$excludeTagId, discountType=$discountType)"
    }

    class CampaignParametersCreator : Parcelable.Creator<CampaignParameters> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each presence flag is read just
         * before its value, in the same order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): CampaignParameters = with(parcel) {
            CampaignParameters(
                readString(), if (readInt() == 0) {
                    null
                } else readInt() != 0, if (readInt() == 0) {
                    null
                } else readInt(), readString(),
                readString(), createStringArrayList(), if (readInt() == 0) {
                    null
                } else PaymentMethod.CREATOR.createFromParcel(parcel), readString(),
                if (readInt() == 0) {
                    null
                } else readInt() != 0, if (readInt() == 0) {
                    null
                } else Restrictions.CREATOR.createFromParcel(parcel),
                readString(), if (readInt() == 0) {
                    null
                } else CouponUsageRule.CREATOR.createFromParcel(parcel), readString(),
                readString(), if (readInt() == 0) {
                    null
                } else readInt() != 0,
                if (readInt() == 0) {
                    null
                } else Discount.CREATOR.createFromParcel(parcel),
                if (readInt() == 0) {
                    null
                } else readInt() != 0, readString(), readString()
            )
        }

        /**
         * Gives the platform a null-filled array of the requested size for bulk reads.
         */
        override fun newArray(size: Int): Array<CampaignParameters?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CampaignParameters> = CampaignParametersCreator()
    }
}
