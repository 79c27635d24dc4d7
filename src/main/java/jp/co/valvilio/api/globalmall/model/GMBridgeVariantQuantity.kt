/*
 * Holds a variant's stock count and whether stock is unlimited, both non-null with defaults of 0
 * and false. The ShopItemResponse.Quantity constructor applies the same defaults when a source
 * field is null. The parcel form is two ints, value then unlimited as 1 or 0, read back in that
 * order.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse

/**
 * A Global Mall Item Variant Quantity.
 */

data class GMBridgeVariantQuantity(
    @SerializedName("value")
    var value: Int = 0,
    @SerializedName("unlimited")
    var unlimited: Boolean = false
) : Parcelable {
    constructor(quantity: ShopItemResponse.Quantity) : this(
        quantity.value ?: 0,
        quantity.unlimited ?: false
    )

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other === this) return true
        if (other !is GMBridgeVariantQuantity) return false
        return this.value == other.value &&
            this.unlimited == other.unlimited
    }

    /**
     * unlimited is stored as 1 or 0, and createFromParcel treats any nonzero int as true, so the
     * flag survives the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.value)
        dest.writeInt(if (this.unlimited) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GMBridgeVariantQuantity> =
            object : Parcelable.Creator<GMBridgeVariantQuantity> {
                override fun createFromParcel(source: Parcel) = GMBridgeVariantQuantity(
                    value = source.readInt(),
                    unlimited = source.readInt() != 0
                )

                override fun newArray(size: Int) = arrayOfNulls<GMBridgeVariantQuantity>(size)
            }
    }
}
