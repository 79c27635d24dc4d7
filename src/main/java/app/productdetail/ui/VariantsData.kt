/*
 * Carries one variant's price, quantity, purchase limit and identifiers across a Parcel with a
 * hand-written creator. Each nullable non-String field is written as a presence flag: 0 for null,
 * or 1 followed by the value. Strings go through writeString, which handles null itself.
 */
package app.productdetail.ui

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class VariantsData(
    val price: Price? = null,
    val quantity: Quantity? = null,
    val purchaseLimit: Int? = null,
    val itemVariantId: String? = null,
    val readyToShip: Int? = null,
    val sku: String? = null,
    val imageUrl: String? = null
) : Parcelable {
    class VariantsDataCreator : Parcelable.Creator<VariantsData> {
        /**
         * Reads must follow the exact write order: price, quantity, purchaseLimit, itemVariantId,
         * readyToShip, sku, imageUrl. A purchaseLimit of 5 arrives as the ints 1 then 5, and a
         * null arrives as a single 0.
         */
        override fun createFromParcel(source: Parcel) = VariantsData(
            price = if (source.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(source),
            quantity = if (source.readInt() == 0) null else Quantity.CREATOR.createFromParcel(source),
            purchaseLimit = if (source.readInt() == 0) null else source.readInt(),
            itemVariantId = source.readString(),
            readyToShip = if (source.readInt() == 0) null else source.readInt(),
            sku = source.readString(),
            imageUrl = source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<VariantsData>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                price.writeToParcel(this, flags)
            }
            if (quantity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                quantity.writeToParcel(this, flags)
            }
            if (purchaseLimit == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(purchaseLimit)
            }
            writeString(itemVariantId)
            if (readyToShip == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(readyToShip)
            }
            writeString(sku)
            writeString(imageUrl)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = VariantsDataCreator()
    }
}
