/*
 * Describes one shipping method of a shop, pairing the shop's own method id with the mall-wide
 * one, plus a name and domestic and international flags. The ShippingMethod constructor turns a
 * null name into an empty string and null flags into false. equals and hashCode are written by
 * hand over the same five fields, so equal objects hash alike. Booleans go into the Parcel as ints
 * and come back true for any nonzero value.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.ShippingMethod

/**
 * A shop's shipping method.
 */

data class GMBridgeShopShippingMethod(
    @SerializedName("shopShippingMethodId")
    var shopMethodId: String?,
    @SerializedName("shippingMethodId")
    var mallMethodId: String?,
    @SerializedName("name")
    var name: String,
    @SerializedName("isDomestic")
    var isDomestic: Boolean,
    @SerializedName("isIntl")
    var isInternational: Boolean
) : Parcelable {
    constructor(shopShippingMethod: ShippingMethod) : this(
        shopShippingMethod.shopShippingMethodId,
        shopShippingMethod.shippingMethodId,
        shopShippingMethod.name ?: "",
        shopShippingMethod.isDomestic ?: false,
        shopShippingMethod.isIntl ?: false
    )

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GMBridgeShopShippingMethod) return false

        if (isDomestic != other.isDomestic) return false
        if (isInternational != other.isInternational) return false
        if (mallMethodId != other.mallMethodId) return false
        if (name != other.name) return false
        if (shopMethodId != other.shopMethodId) return false

        return true
    }

    /**
     * Folds each field into the running result with the usual 31 multiplier, counting null strings
     * as 0. Example: null ids, name "" and isDomestic true give 0, 0, 0, then 31*0+1 = 1, then
     * 31*1+0 = 31.
     */
    override fun hashCode(): Int {
        var result = shopMethodId?.hashCode() ?: 0
        result = 31 * result + (mallMethodId?.hashCode() ?: 0)
        // name may still be null when filled in by deserialization
        result = 31 * result + (name?.hashCode() ?: 0)
        // flags hash as 1 or 0
        result = 31 * result + if (isDomestic) 1 else 0
        result = 31 * result + if (isInternational) 1 else 0
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.shopMethodId)
        dest.writeString(this.mallMethodId)
        dest.writeString(this.name)
        dest.writeInt(if (this.isDomestic) 1 else 0)
        dest.writeInt(if (this.isInternational) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GMBridgeShopShippingMethod> =
            object : Parcelable.Creator<GMBridgeShopShippingMethod> {
                // The non-null assertion on name needs a non-null string in that slot, which
                // writeToParcel supplies whenever name holds one.
                override fun createFromParcel(source: Parcel): GMBridgeShopShippingMethod =
                    GMBridgeShopShippingMethod(
                        shopMethodId = source.readString(),
                        mallMethodId = source.readString(),
                        name = source.readString()!!,
                        isDomestic = source.readInt() != 0,
                        isInternational = source.readInt() != 0
                    )

                override fun newArray(size: Int) = arrayOfNulls<GMBridgeShopShippingMethod>(size)
            }
    }
}
