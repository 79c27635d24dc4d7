/*
 * Bundles the optional details of one product variant, its price, stock quantity, purchase limit,
 * ids, image and ready-to-ship value, and moves them through a Parcel. writeToParcel and
 * createFromParcel must keep the same field order: nullable numbers and nested objects carry an
 * int flag before their data, while strings rely on the Parcel's own null handling. Equality and
 * hashing cover every field.
 */
package com.valvilio.shopping.productdetail

import android.os.Parcel
import android.os.Parcelable

class VariantsData(
    val price: Price? = null,
    val quantity: Quantity? = null,
    val purchaseLimit: Int? = null,
    val itemVariantId: String? = null,
    val readyToShip: Int? = null,
    val sku: String? = null,
    val imageUrl: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<VariantsData> = object : Parcelable.Creator<VariantsData> {
            override fun createFromParcel(parcel: Parcel): VariantsData = VariantsData(
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Quantity.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<VariantsData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VariantsData) return false

        if (price != other.price) return false
        if (quantity != other.quantity) return false
        if (purchaseLimit != other.purchaseLimit) return false
        if (itemVariantId != other.itemVariantId) return false
        if (readyToShip != other.readyToShip) return false
        if (sku != other.sku) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // A null price hashes to 0 and nullable Ints add their own value or 0, so purchaseLimit=3
        // with everything else null gives 3 times 31 to the fourth power, 2770563.
        var result = price.hashCode()
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (purchaseLimit ?: 0)
        result = 31 * result + (itemVariantId?.hashCode() ?: 0)
        result = 31 * result + (readyToShip ?: 0)
        result = 31 * result + (sku?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VariantsData(price=$price, quantity=$quantity, purchaseLimit=$purchaseLimit, itemVariantId=$itemVariantId, readyToShip=$readyToShip, sku=$sku, imageUrl=$imageUrl)"
    }

    /**
     * purchaseLimit=3 with readyToShip null writes 1, 3 for the limit and a lone 0 for
     * readyToShip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            price.writeToParcel(dest, flags)
        }
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            quantity.writeToParcel(dest, flags)
        }
        if (purchaseLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.purchaseLimit)
        }
        // writeString accepts null, so strings need no presence flag.
        dest.writeString(itemVariantId)
        if (readyToShip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.readyToShip)
        }
        dest.writeString(sku)
        dest.writeString(imageUrl)
    }
}
