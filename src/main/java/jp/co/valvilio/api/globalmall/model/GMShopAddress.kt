package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.common.ShopAddress

/**
 * One named address of a shop or its merchant (e.g. the "shopper" address). It is parcelled in the
 * same layout as the ShopAddress it is built from.
 */
data class GMShopAddress(
    @SerializedName("addressId")
    val addressId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("phoneNumber")
    val phoneNumber: String? = null,
    @SerializedName("buildingName")
    val buildingName: String? = null,
    @SerializedName("faxNumber")
    val faxNumber: String? = null,
    @SerializedName("address1")
    val address1: String? = null,
    @SerializedName("address2")
    val address2: String? = null,
    @SerializedName("address3")
    val address3: String? = null,
    @SerializedName("address4")
    val address4: String? = null,
    @SerializedName("address5")
    val address5: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("province")
    val province: String? = null,
    @SerializedName("postalCode")
    val postalCode: String? = null
) : Parcelable {

    constructor(address: ShopAddress) : this(
        address.addressId, address.name, address.description, address.phoneNumber, address.buildingName,
        address.faxNumber, address.address1, address.address2, address.address3, address.address4,
        address.address5, address.city, address.province, address.postalCode
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        ShopAddress(
            addressId, name, description, phoneNumber, buildingName, faxNumber, address1, address2, address3,
            address4, address5, city, province, postalCode
        ).writeToParcel(dest, flags)

    companion object CREATOR : Parcelable.Creator<GMShopAddress> {
        override fun createFromParcel(parcel: Parcel) = GMShopAddress(ShopAddress.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<GMShopAddress?> = arrayOfNulls(size)
    }
}
