/*
 * Carries a shop URL, base SKU, item ID and optional SKU between Android components as a
 * Parcelable. writeToParcel writes the four strings in a fixed order. ParcelCreator reads them
 * back in that same order, so both sides must change together.
 */
package com.valvilio.shopping.home.mobilewebhome

import android.os.Parcel
import android.os.Parcelable

data class ProductRequestParams(
    val shopUrl: String,
    val baseSku: String = "",
    val itemId: String = "",
    val sku: String? = null
) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(shopUrl)
            writeString(baseSku)
            writeString(itemId)
            writeString(sku)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductRequestParams> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ProductRequestParams> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ProductRequestParams(
                shopUrl = readString()!!,
                baseSku = readString()!!,
                itemId = readString()!!,
                sku = readString()
            )
        }

        override fun newArray(size: Int): Array<ProductRequestParams?> = arrayOfNulls(size)
    }
}
