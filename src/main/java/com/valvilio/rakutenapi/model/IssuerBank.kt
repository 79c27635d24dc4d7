/*
 * IssuerBank holds a bank's abbreviation, code, id and name, decoded by Moshi and copied through
 * an Android Parcel. It is also written inline inside Installment's parcel, one bank after
 * another.
 */
package com.valvilio.rakutenapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IssuerBank(
    @Json(name = "abbreviation")
    val abbreviation: String?,
    @Json(name = "bankCode")
    val bankCode: String?,
    @Json(name = "bankId")
    val bankId: String?,
    @Json(name = "name")
    val name: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(abbreviation)
        dest.writeString(bankCode)
        dest.writeString(bankId)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IssuerBank> {
        /**
         * The four strings are read back in the write order. Swapping two reads would not fail; it
         * would silently put one field's value into another.
         */
        override fun createFromParcel(parcel: Parcel): IssuerBank {
            return IssuerBank(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IssuerBank?> {
            return arrayOfNulls(size)
        }
    }
}
