/*
 * Carries a shopping campaign's data in Parcelable form so it can be passed between Android
 * components. writeToParcel writes every field in a fixed sequence, and the private Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same sequence, so
 * the two must always be changed together. Nullable nested values that are written directly are
 * preceded by an int flag, 0 for null and 1 for present. BundleType turns a text value into a
 * bundle kind and does not take part in the parcel format.
 */
package com.valvilio.shopping.campaigns.model

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.addon.AddonRules
import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.rakutenapi.model.common.OdcRule
import java.util.Date

/**
 * The seven boolean flags must always be passed, while the trailing list and rule fields default
 * to null so callers may leave them out.
 */
data class GeneralCampaign(
    val campaignId: String?,
    val campaignType: CampaignType?,
    val discount: LocalDiscount?,
    val liveEndTime: Date?,
    val liveStartTime: Date?,
    val name: RAMultiLang?,
    val parameters: LocalCampaignParameters?,
    val description: RAMultiLang?,
    val inactiveTime: Date?,
    val minimumSpend: String?,
    val campaignRules: List<LocalCampaignRule>? = null,
    val itemIds: List<String>? = null,
    val shopShippingMethodIds: List<String>? = null,
    val shippingMethodIds: List<String>? = null,
    val addonRules: AddonRules? = null,
    val deleteTime: Date? = null,
    val odcRule: OdcRule? = null,

    val isFreeShipping: Boolean,
    val isShopItemCampaign: Boolean,
    val isAddonCampaign: Boolean,
    val isRecurringCouponCampaign: Boolean,
    val isBundleCampaign: Boolean,
    val isBogoCampaign: Boolean,
    val hasItemIds: Boolean
) : Parcelable {

    /**
     * A read out of step with writeToParcel shifts every later read onto the wrong bytes, so the
     * order here must match it field for field.
     */
    private constructor(parcel: Parcel) : this(
        campaignId = parcel.readString(),
        campaignType = parcel.readInt().let {
            // A flag of 1 means the enum name follows; valueOf throws IllegalArgumentException if
            // that name is not a CampaignType constant on the reading side.
            if (it == 0) null else CampaignType.valueOf(parcel.readString()!!)
        },
        discount = parcel.readInt().let {
            // No class name is stored here, so the nested value is always rebuilt as LocalDiscount
            // through its own CREATOR.
            if (it == 0) null else LocalDiscount.CREATOR.createFromParcel(parcel)
        },
        liveEndTime = parcel.readSerializable() as Date?,
        liveStartTime = parcel.readSerializable() as Date?,
        name = parcel.readParcelable(GeneralCampaign::class.java.classLoader),
        parameters = parcel.readInt().let {
            if (it == 0) null else LocalCampaignParameters.CREATOR.createFromParcel(parcel)
        },
        description = parcel.readParcelable(GeneralCampaign::class.java.classLoader),
        inactiveTime = parcel.readSerializable() as Date?,
        minimumSpend = parcel.readString(),
        campaignRules = parcel.readInt().let {
            // For two rules the stream holds 1, 2, rule, rule; an empty list is written as 1, 0
            // and comes back as an empty list rather than null.
            if (it != 0) {
                // Size followed by the rules, written without per-item markers
                val size = parcel.readInt()
                val rules = ArrayList<LocalCampaignRule>(size)
                repeat(size) {
                    rules.add(LocalCampaignRule.CREATOR.createFromParcel(parcel))
                }
                rules
            } else {
                null
            }
        },
        itemIds = parcel.createStringArrayList(),
        shopShippingMethodIds = parcel.createStringArrayList(),
        shippingMethodIds = parcel.createStringArrayList(),
        addonRules = parcel.readParcelable(GeneralCampaign::class.java.classLoader),
        deleteTime = parcel.readSerializable() as Date?,
        odcRule = parcel.readParcelable(GeneralCampaign::class.java.classLoader),

        isFreeShipping = parcel.readInt() != 0,
        isShopItemCampaign = parcel.readInt() != 0,
        isAddonCampaign = parcel.readInt() != 0,
        isRecurringCouponCampaign = parcel.readInt() != 0,
        isBundleCampaign = parcel.readInt() != 0,
        isBogoCampaign = parcel.readInt() != 0,
        hasItemIds = parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(campaignId)
        if (campaignType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(campaignType.name)
        }
        if (discount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            discount.writeToParcel(dest, flags)
        }
        // Dates go through Java serialization, and writeSerializable also accepts null.
        dest.writeSerializable(liveEndTime)
        dest.writeSerializable(liveStartTime)
        dest.writeParcelable(name, flags)
        if (parameters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            parameters.writeToParcel(dest, flags)
        }
        dest.writeParcelable(description, flags)
        dest.writeSerializable(inactiveTime)
        dest.writeString(minimumSpend)
        if (campaignRules == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(campaignRules.size)
            for (rule in campaignRules) {
                rule.writeToParcel(dest, flags)
            }
        }
        dest.writeStringList(itemIds)
        dest.writeStringList(shopShippingMethodIds)
        dest.writeStringList(shippingMethodIds)
        dest.writeParcelable(addonRules, flags)
        dest.writeSerializable(deleteTime)
        dest.writeParcelable(odcRule, flags)

        // The booleans come last, one int each, 1 for true and 0 for false.
        dest.writeInt(if (isFreeShipping) 1 else 0)
        dest.writeInt(if (isShopItemCampaign) 1 else 0)
        dest.writeInt(if (isAddonCampaign) 1 else 0)
        dest.writeInt(if (isRecurringCouponCampaign) 1 else 0)
        dest.writeInt(if (isBundleCampaign) 1 else 0)
        dest.writeInt(if (isBogoCampaign) 1 else 0)
        dest.writeInt(if (hasItemIds) 1 else 0)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<GeneralCampaign> {
        override fun createFromParcel(parcel: Parcel): GeneralCampaign {
            return GeneralCampaign(parcel)
        }

        override fun newArray(size: Int): Array<GeneralCampaign?> {
            return arrayOfNulls(size)
        }
    }

    enum class BundleType {
        SINGLE_GROUP,
        MULTIPLE_GROUP;

        companion object {
            /**
             * Matching ignores case, so "SINGLE_GROUP" gives SINGLE_GROUP, while "single-group" or
             * null gives null.
             */
            fun fromString(value: String?): BundleType? {
                return when (value?.lowercase()) {
                    "single_group" -> SINGLE_GROUP
                    "multiple_group" -> MULTIPLE_GROUP
                    else -> null
                }
            }
        }
    }
}
