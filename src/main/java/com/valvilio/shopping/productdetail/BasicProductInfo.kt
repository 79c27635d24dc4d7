/*
 * Carries a product's item, shop and SKU identifiers across Parcelable boundaries, writing five
 * strings that CREATOR reads back in the same order.
 */
package com.valvilio.shopping.productdetail

import android.os.Parcel
import android.os.Parcelable

data class BasicProductInfo(
    val itemId: String,
    val shopId: String,
    var shopName: String,
    val baseSku: String,
    val shopUrl: String
) : Parcelable {
    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<BasicProductInfo> {
        override fun createFromParcel(parcel: Parcel): BasicProductInfo {
            // Every property is non-null, so writeToParcel never writes null and these !!
            // assertions hold for parcels it produced.
            return BasicProductInfo(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, 
                parcel.readString()!!, parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<BasicProductInfo?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeString(shopId)
        dest.writeString(shopName)
        dest.writeString(baseSku)
        dest.writeString(shopUrl)
    }
}
