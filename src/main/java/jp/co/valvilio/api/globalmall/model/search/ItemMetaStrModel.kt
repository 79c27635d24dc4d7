/*
 * Holds optional list-price metadata for an item, which Gson fills from the list_price key.
 * Parceling writes an int presence flag and, when the flag is set, the ListPriceModel body through
 * its own writeToParcel. The private Parcel constructor reads the flag and then calls
 * ListPriceModel.CREATOR, so both sides must keep this flag-then-body layout.
 */
package jp.co.valvilio.api.globalmall.model.search

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data Model representing Item Meta Str.
 */

data class ItemMetaStrModel (

    @SerializedName("list_price") val list_price: ListPriceModel?

) : Parcelable {

    /**
     * A 0 flag yields a null list_price and nothing more is read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else ListPriceModel.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemMetaStrModel) return false

        if (list_price != other.list_price) return false

        return true
    }

    override fun hashCode(): Int {
        return list_price?.hashCode() ?: 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (list_price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            list_price.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemMetaStrModel> {

        override fun createFromParcel(parcel: Parcel): ItemMetaStrModel {
            return ItemMetaStrModel(parcel)
        }

        override fun newArray(size: Int): Array<ItemMetaStrModel?> {
            return arrayOfNulls(size)
        }

    }
}
