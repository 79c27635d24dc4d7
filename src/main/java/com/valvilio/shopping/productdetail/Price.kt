/*
 * Holds a product's price strings as a Parcelable so it can travel in Bundles and Intents.
 * writeToParcel and PriceCreator must keep the same field order (currencyCode, price,
 * originalPrice, lowestPrice), because a parcel is read back by position.
 */
package com.valvilio.shopping.productdetail

import android.os.Parcel
import android.os.Parcelable

data class Price(
    val currencyCode: String? = null,
    val price: String? = null,
    val originalPrice: String? = null,
    val lowestPrice: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(currencyCode)
            writeString(price)
            writeString(originalPrice)
            writeString(lowestPrice)
        }
    }

    class PriceCreator : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            Price(currencyCode = readString(),
                price = readString(),
                originalPrice = readString(),
                lowestPrice = readString())
        }

        override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = PriceCreator()
    }
}
