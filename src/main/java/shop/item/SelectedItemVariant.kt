/*
 * Holds the variant a shopper chose, with prices kept as strings plus cart quantity and stock
 * limits, and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, so a new field has to go in
 * the matching place in both.
 */
package shop.item

import android.os.Parcel
import android.os.Parcelable
import parcelhelpers.ParcelBooleanWriter
import parcelhelpers.ParcelIntegerWriter

data class SelectedItemVariant(
        val itemVariantId: String?,
        val sku: String?,
        val currencyCode: String?,
        val originalPrice: String?,
        val price: String?,
        var addedToCartQuantity: Int = 0,
        val variantValues: List<String>?,
        val purchaseLimit: Int?,
        val quantityUnlimited: Boolean?,
        val quantityValue: Int?,
        val lowestPrice: String? = null
) : Parcelable {
    /**
     * Joins the variant values with commas and no spaces, so ["Red", "L"] gives "Red,L"; a null
     * list gives an empty string.
     */
    fun joinVariantValues(): String {
        return variantValues?.joinToString(",") ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(itemVariantId)
        writeString(sku)
        writeString(currencyCode)
        writeString(originalPrice)
        writeString(price)
        // addedToCartQuantity is never null, so it is written without a presence flag.
        writeInt(addedToCartQuantity)
        writeStringList(variantValues)
        // nullable values are written as a presence flag (0 or 1) followed by the value
        purchaseLimit?.let {
            ParcelIntegerWriter.writeToParcel(this, 1, it)
        } ?: writeInt(0)
        quantityUnlimited?.let {
            ParcelBooleanWriter.writeBoolean(this, 1, it)
        } ?: writeInt(0)
        quantityValue?.let {
            ParcelIntegerWriter.writeToParcel(this, 1, it)
        } ?: writeInt(0)
        writeString(lowestPrice)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedItemVariant> = object : Parcelable.Creator<SelectedItemVariant> {
            override fun createFromParcel(parcel: Parcel) = SelectedItemVariant(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt()==0) null else parcel.readInt(),
                    if (parcel.readInt()==0) null else parcel.readInt() != 0,
                    if (parcel.readInt()==0) null else parcel.readInt(),
                    parcel.readString()
            )

            override fun newArray(size: Int) =
                    arrayOfNulls<SelectedItemVariant>(size)
        }

    }
}
