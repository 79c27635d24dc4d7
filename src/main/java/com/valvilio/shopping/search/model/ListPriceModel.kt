/*
 * Carries an item's maximum and minimum list price as two longs and parcels them in that order.
 * For example, max 5000 and min 1000 are written as 5000 then 1000, and createFromParcel assigns
 * the first long it reads to list_price_max, so both sides must keep this order.
 */
package com.valvilio.shopping.search.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ListPriceModel(
    @Keep val list_price_max: Long,
    @Keep val list_price_min: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = ListPriceModelCreator()
    }

    class ListPriceModelCreator :
        Parcelable.Creator<ListPriceModel> {

        override fun createFromParcel(parcel: Parcel): ListPriceModel {
            return ListPriceModel(
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ListPriceModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(list_price_max)
        dest.writeLong(list_price_min)
    }
}
