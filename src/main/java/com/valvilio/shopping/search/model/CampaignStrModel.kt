/*
 * Holds one campaign's fields, filled from JSON by the generated Moshi adapter and passed between
 * Android components as a Parcelable. Every field is nullable. In the parcel, each nullable number
 * or boolean is written as an int presence flag (0 for null, 1 for present) followed by its value.
 * Strings go through writeString, which carries null on its own. The Parcel constructor must read
 * the nine values in exactly the order that writeToParcel writes them.
 */
package com.valvilio.shopping.search.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignStrModel(
    @Json(name = "type")
    val type: String?,
    @Json(name = "type_code")
    val type_code: Int?,
    @Json(name = "campaign_discount_type")
    val campaign_discount_type: String?,
    @Json(name = "is_visible")
    val is_visible: Boolean?,
    @Json(name = "discount_value")
    val discount_value: Long?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "minimum_spend")
    val minimum_spend: Long?,
    @Json(name = "discount_type")
    val discount_type: String?,
    @Json(name = "minimum_quantity")
    val minimum_quantity: Long?
) : Parcelable {
    /**
     * Each flag is read before its value because arguments are evaluated left to right. For a
     * type_code of 5 the parcel holds 1 then 5, and for a null type_code it holds only 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        if (type_code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type_code)
        }
        parcel.writeString(campaign_discount_type)
        if (is_visible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The boolean is stored as a second int after its presence flag, 1 for true and 0 for
            // false.
            parcel.writeInt(if (is_visible) 1 else 0)
        }
        if (discount_value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(discount_value)
        }
        parcel.writeString(id)
        if (minimum_spend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(minimum_spend)
        }
        parcel.writeString(discount_type)
        if (minimum_quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(minimum_quantity)
        }
    }

    companion object {
        /**
         * Exposed as a static field because Android looks up CREATOR by that name when it
         * unparcels the object.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CampaignStrModel> {
            override fun createFromParcel(parcel: Parcel): CampaignStrModel {
                return CampaignStrModel(parcel)
            }

            override fun newArray(size: Int): Array<CampaignStrModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
