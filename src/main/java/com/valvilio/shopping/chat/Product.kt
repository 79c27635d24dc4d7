/*
 * Describes a product shown in a chat message and makes it parcelable, so that Message can embed
 * it. writeToParcel writes six strings and then the adult flag, and ProductCreator reads them back
 * in the same order.
 */
package com.valvilio.shopping.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Product object
 * [name] Product's name
 * [price] Product's price
 * [shopUrl] Product's shop url
 * [baseSku] Product's base sku
 * [imageUrl] Product's image url
 * [itemId] Product's item id
 * [adultFlag] true if adult product otherwise false
 */
@Keep
data class Product(
        @Keep val name: String,
        @Keep val price: String,
        @Keep val shopUrl: String,
        @Keep val baseSku: String,
        @Keep val imageUrl: String?,
        @Keep val itemId: String?,
        @Keep val adultFlag: Boolean?
) : Parcelable {

    class ProductCreator : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // The six strings are read in declaration order, from name through itemId. A reordered
            // read would put values into the wrong fields.
            return Product(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(price)
        dest.writeString(shopUrl)
        dest.writeString(baseSku)
        dest.writeString(imageUrl)
        dest.writeString(itemId)
        // The nullable flag takes one or two ints: null is a single 0, true is 1 then 1, and false
        // is 1 then 0. The creator reads the second int only when the first is not 0.
        if (adultFlag == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (adultFlag) 1 else 0)
        }
    }

    @Keep
    companion object {
        /**
         * Exposed as a static field so the Parcelable mechanism and Message can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = ProductCreator()
    }
}
