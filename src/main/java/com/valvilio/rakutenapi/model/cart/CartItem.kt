/*
 * Models one cart line as a JSON-mapped data class that can also travel between Android components
 * as a Parcelable. The parcel layout writes the fields in declaration order and puts an int flag
 * before the nullable quantity. CREATOR reads them back in the same order, so the two methods must
 * change together.
 */
package com.valvilio.rakutenapi.model.cart

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartItem(
                    @Json(name = "merchantId") val merchantId: String?, 
                    @Json(name = "itemId") val itemId: String?, 
                    @Json(name = "itemVariantId") val itemVariantId: String?, 
                    @Json(name = "price") val price: String?, 
                    @Json(name = "currency") val currency: String?, 
                    @Json(name = "quantities") var quantities: Int?, 
                    @Json(name = "baseSku") val baseSku: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(merchantId)
        dest.writeString(itemId)
        dest.writeString(itemVariantId)
        dest.writeString(price)
        dest.writeString(currency)
        // A leading 0 marks a null quantity, a 1 is followed by the value
        val quantities = this.quantities
        if (quantities == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantities)
        }
        dest.writeString(baseSku)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup reads.
     */
    companion object CREATOR : Parcelable.Creator<CartItem> {
        override fun createFromParcel(parcel: Parcel): CartItem {
            // Arguments are evaluated left to right, which matches the write order. For quantities
            // 3 the parcel holds 1 and then 3, so the first readInt sees the 1 and the second
            // returns 3.
            return CartItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CartItem?> {
            return arrayOfNulls(size)
        }
    }
}
