/*
 * Holds a shop address as fourteen nullable strings, read from JSON by name and passed through an
 * Android Parcel by position. Parcel data carries no names, so writeToParcel and ParcelCreator
 * must list the fields in the same order. The companion's CREATOR field is what Android uses to
 * rebuild the object from a Parcel.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class ShopAddress(
    @Json(name = "addressId")
    val addressId: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "phoneNumber")
    val phoneNumber: String?,
    @Json(name = "buildingName")
    val buildingName: String?,
    @Json(name = "faxNumber")
    val faxNumber: String?,
    @Json(name = "address1")
    val address1: String?,
    @Json(name = "address2")
    val address2: String?,
    @Json(name = "address3")
    val address3: String?,
    @Json(name = "address4")
    val address4: String?,
    @Json(name = "address5")
    val address5: String?,
    @Json(name = "city")
    val city: String?,
    @Json(name = "province")
    val province: String?,
    @Json(name = "postalCode")
    val postalCode: String?
) : Parcelable {
    class ParcelCreator : Parcelable.Creator<ShopAddress> {
        override fun createFromParcel(parcel: Parcel): ShopAddress {
            // Each readString takes the next value written by writeToParcel, so the constructor
            // argument order must match that write order exactly. For example, swapping the city
            // and province writes would silently swap those two values after a round trip.
            return ShopAddress(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ShopAddress?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null field is written as a null string and read back as null, so missing JSON values
        // survive parcelling. Adding a property means adding a write here and a read at the same
        // position in createFromParcel.
        dest.writeString(this.addressId)
        dest.writeString(this.name)
        dest.writeString(this.description)
        dest.writeString(this.phoneNumber)
        dest.writeString(this.buildingName)
        dest.writeString(this.faxNumber)
        dest.writeString(this.address1)
        dest.writeString(this.address2)
        dest.writeString(this.address3)
        dest.writeString(this.address4)
        dest.writeString(this.address5)
        dest.writeString(this.city)
        dest.writeString(this.province)
        dest.writeString(this.postalCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopAddress> = ParcelCreator()
    }
}
