/*
 * Holds a shop's merchant details as a mutable Gson-mapped value that can cross an Android Parcel.
 * The secondary constructor copies a Merchant and wraps name and representative in MultiLang,
 * address in GMShopAddress and status in GMStatus, each only when present. equals is overridden,
 * while writeToParcel and CREATOR.createFromParcel share one field order, with 0/1 presence flags
 * written before optional values.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.common.Merchant
import jp.co.valvilio.api.utils.ModelUtils

/**
 * Shop merchant details, built from the merchant of either the shop-find or the merchant-get
 * response.
 */
data class GMShopMerchant(
        @SerializedName("merchantId")
        var merchantId: String? = null,
        @SerializedName("isTest")
        var isTest: Boolean? = false,
        @SerializedName("name")
        var name: MultiLang? = null,
        @SerializedName("address")
        var address: GMShopAddress? = null,
        @SerializedName("status")
        var status: GMStatus? = null,
        @SerializedName("representative")
        var representative: MultiLang? = null
) : Parcelable {

    constructor(merchant: Merchant) : this(
            merchant.merchantId,
            merchant.isTest,
            merchant.name?.let { MultiLang(it) },
            merchant.address?.let { GMShopAddress(it) },
            merchant.status?.let { GMStatus(it) },
            merchant.representative?.let { MultiLang(it) }
    )

    // isTest is not taken into account for equality
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other === this) return true
        if (other !is GMShopMerchant) return false
        // Each field goes through ModelUtils.equalsNullSafe, and the results are joined with the
        // non-short-circuit and, so all five comparisons run even after a mismatch.
        val isEqual = ModelUtils.equalsNullSafe(merchantId, other.merchantId) and
                ModelUtils.equalsNullSafe(name, other.name) and
                ModelUtils.equalsNullSafe(address, other.address) and
                ModelUtils.equalsNullSafe(status, other.status)
        return ModelUtils.equalsNullSafe(representative, other.representative) and isEqual
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(merchantId)
        // A set isTest takes two ints, a presence flag and then 1 for true or 0 for false, while a
        // null isTest writes only the single 0.
        if (isTest == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isTest == true) 1 else 0)
        }
        if (name == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            name?.writeToParcel(dest, flags)
        }
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address?.writeToParcel(dest, flags)
        }
        // status goes through writeParcelable, which records its own class name or null marker, so
        // no presence flag is written here, and the reader must use readParcelable with a class
        // loader.
        dest.writeParcelable(status, flags)
        if (representative == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            representative?.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GMShopMerchant> {
        /**
         * Reads the fields in writeToParcel's order. The representative flag is tested as != 0
         * rather than == 0, which gives the same result for the 0/1 values written.
         */
        override fun createFromParcel(parcel: Parcel) = GMShopMerchant(
                merchantId = parcel.readString(),
                isTest = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                name = if (parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel),
                address = if (parcel.readInt() == 0) null else GMShopAddress.CREATOR.createFromParcel(parcel),
                status = parcel.readParcelable(GMShopMerchant::class.java.classLoader),
                representative = if (parcel.readInt() != 0) MultiLang.CREATOR.createFromParcel(parcel) else null)

        override fun newArray(size: Int): Array<GMShopMerchant?> {
            return arrayOfNulls(size)
        }
    }
}
