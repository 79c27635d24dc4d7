/*
 * Holds a single nullable order number so it can travel inside a Message parcel. The parcel layout
 * is just that one string, written by writeToParcel and read by OrderCreator.
 */
package com.valvilio.shopping.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Order object
 */
@Keep
data class Order(
        @Keep val indicationOrderNumber: String? = null
) : Parcelable {
    class OrderCreator : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(parcel.readString())
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null number goes through writeString's own null encoding, so no presence marker is
        // needed.
        dest.writeString(indicationOrderNumber)
    }

    @Keep
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = OrderCreator()
    }
}
