/*
 * Parcelable holder for an image's location and alt text, both optional and mutable. Both are
 * written and read in the same order, location then alt, since a Parcel carries no field names.
 * equals and hashCode compare both fields, and CREATOR gives Android the static factory it looks
 * up.
 */
package com.valvilio.shopping.productdetail.ui.model

import android.os.Parcel
import android.os.Parcelable

class ItemImageUIModel(
    var location: String? = null,
    var alt: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemImageUIModel) return false

        if (location != other.location) return false
        if (alt != other.alt) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so an image with both fields null hashes to 31 * 0 + 0 = 0.
        var result = location.hashCode()
        result = 31 * result + alt.hashCode()
        return result
    }

    override fun toString(): String =
        "ItemImageUIModel(location=$location, alt=$alt)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.location)
        dest.writeString(this.alt)
    }

    class ParcelCreator : Parcelable.Creator<ItemImageUIModel> {
        override fun createFromParcel(parcel: Parcel): ItemImageUIModel =
            ItemImageUIModel(
                location = parcel.readString(),
                alt = parcel.readString()
            )

        override fun newArray(size: Int): Array<ItemImageUIModel?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemImageUIModel> = ParcelCreator()
    }
}
