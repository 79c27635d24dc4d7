/*
 * Holds one carousel image: a required id, an optional variant name and an optional image URL. It
 * implements Parcelable by hand, so instances can pass through a Bundle or Intent. Equality,
 * hashing and toString are written out to work on all three fields. writeToParcel and the nested
 * creator must keep the same field order.
 */
package com.valvilio.shopping.productdetail.carousel.model

import android.os.Parcel
import android.os.Parcelable

class CarouselUiModel(
    val id: String,
    val variantName: String? = null,
    val imgUrl: String? = null
) : Parcelable {
    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Value equality over id, variantName and imgUrl. Two nulls in the same field count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselUiModel) return false

        if (id != other.id) return false
        if (variantName != other.variantName) return false
        if (imgUrl != other.imgUrl) return false

        return true
    }
    /**
     * Combines the fields with multiplier 31, using 0 for a null field. For example, with both
     * nullable fields null the result is 31 * (31 * id.hashCode() + 0) + 0. Equal objects
     * therefore hash equally, as equals requires.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (variantName?.hashCode() ?: 0)
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "CarouselUiModel(" +
                "id=$id, " +
                "variantName=$variantName, " +
                "imgUrl=$imgUrl" +
                ")"
    }
    /**
     * Writes id, variantName, imgUrl in that order. createFromParcel reads them back in the same
     * order, so reordering one side alone would mix up the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(variantName)
            writeString(imgUrl)
        }
    }

    class CarouselUiModelCreator : Parcelable.Creator<CarouselUiModel> {
        override fun createFromParcel(parcel: Parcel): CarouselUiModel {
            return with(parcel) {
                // id is read with !!, so a parcel holding null in the first slot throws
                // NullPointerException here. The two nullable fields accept null.
                CarouselUiModel(
                    id = readString()!!,
                    variantName = readString(),
                    imgUrl = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<CarouselUiModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarouselUiModel> =
            CarouselUiModelCreator()
    }
}
