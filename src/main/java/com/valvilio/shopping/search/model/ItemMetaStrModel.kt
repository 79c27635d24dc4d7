/*
 * Holds an optional list price for an item, readable from JSON through Moshi's generated adapter
 * and passable between Android components as a Parcelable. The parcel form is an int presence
 * flag, 0 for null and 1 otherwise, followed by the nested ListPriceModel's own fields when the
 * price is present.
 */
package com.valvilio.shopping.search.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemMetaStrModel(
    @Json(name = "list_price") val list_price: ListPriceModel?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = ItemMetaStrModelCreator()
    }

    class ItemMetaStrModelCreator :
        Parcelable.Creator<ItemMetaStrModel> {

        override fun createFromParcel(parcel: Parcel): ItemMetaStrModel {
            // This must mirror writeToParcel: the flag is read first, and only a nonzero flag
            // leads to reading a ListPriceModel.
            val hasListPrice = parcel.readInt()
            return ItemMetaStrModel(
                if (hasListPrice == 0) {
                    null
                } else {
                    ListPriceModel.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<ItemMetaStrModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val listPrice = list_price
        if (listPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            listPrice.writeToParcel(
                dest,
                flags
            )
        }
    }
}
