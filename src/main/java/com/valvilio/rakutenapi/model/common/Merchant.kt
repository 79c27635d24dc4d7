/*
 * Holds a merchant record parsed from JSON and lets it travel in an Android Parcel. The parcel
 * layout starts with the merchantId string. Each other property follows in declaration order as an
 * int flag, 0 for null or 1 for present, and then the value itself. CREATOR reads in exactly that
 * order, so writeToParcel and createFromParcel must change together. The nested MerchantStatus
 * follows the same scheme with two plain strings.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import com.valvilio.rakutenapi.model.RAMultiLang

@JsonClass(generateAdapter = true)
data class Merchant(
    @Json(name = "merchantId")
    val merchantId: String?,
    @Json(name = "isTest")
    val isTest: Boolean?,
    @Json(name = "name")
    val name: RAMultiLang?,
    @Json(name = "representative")
    val representative: RAMultiLang?,
    @Json(name = "address")
    val address: ShopAddress?,
    @Json(name = "status")
    val status: MerchantStatus?
) : Parcelable {
    @JsonClass(generateAdapter = true)
    data class MerchantStatus(
        @Json(name = "name")
        val name: String?,
        @Json(name = "statusId")
        val statusId: String?
    ) : Parcelable {
        /**
         * Reads the two strings in the same order writeToParcel writes them, so reordering either
         * side would swap name and statusId.
         */
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MerchantStatus> {
                override fun createFromParcel(parcel: Parcel): MerchantStatus? {
                    return MerchantStatus(
                        parcel.readString(),
                        parcel.readString()
                    )
                }
                override fun newArray(size: Int): Array<MerchantStatus?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(statusId)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantId)
        parcel.run {
            // A nullable Boolean takes two ints: isTest = false writes 1 then 0, and null writes
            // only 0.
            if (isTest == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isTest) 1 else 0)
            }
        }
        parcel.run {
            if (name == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Relies on RAMultiLang.CREATOR reading back exactly what its writeToParcel
                // writes, because the next field follows directly in the same parcel.
                name.writeToParcel(this, flags)
            }
        }

        parcel.run {
            if (representative == null) {
                writeInt(0)
            } else {
                writeInt(1)
                representative.writeToParcel(this, flags)
            }
        }
        parcel.run {
            if (address == null) {
                writeInt(0)
            } else {
                writeInt(1)
                address.writeToParcel(this, flags)
            }
        }
        parcel.run {
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                status.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Merchant> {
            override fun createFromParcel(parcel: Parcel): Merchant? {
                // Each argument reads its flag and value from the parcel in the written order, so
                // the argument order here is the parcel format. A 0 flag yields null without
                // reading any further data for that field.
                return Merchant(
                    parcel.readString(),
                    parcel.run { if (readInt() == 0) null else readInt() != 0 },
                    parcel.run {
                        if (readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(this)
                    },
                    parcel.run {
                        if (readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(this)
                    },
                    parcel.run {
                        if (readInt() == 0) null else ShopAddress.CREATOR.createFromParcel(this)
                    },
                    parcel.run {
                        if (readInt() == 0) null else MerchantStatus.CREATOR.createFromParcel(this)
                    }
                )
            }

            override fun newArray(size: Int): Array<Merchant?> {
                return arrayOfNulls(size)
            }
        }
    }
}
