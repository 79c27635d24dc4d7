/*
 * Holds a quantity as an optional count plus an optional unlimited flag, and moves both into a
 * Parcel and back; equality, hashing and toString all go by the two values.
 */
package com.valvilio.shopping.productdetail

import android.os.Parcel
import android.os.Parcelable

class Quantity(val value: Int? = 0, val unlimited: Boolean? = false) : Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<Quantity> = object : Parcelable.Creator<Quantity> {
            // Kotlin evaluates arguments left to right, so each field's presence flag is read
            // before its value, in the same order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): Quantity = Quantity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<Quantity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Quantity) return false

        if (value != other.value) return false
        if (unlimited != other.unlimited) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = result * 31 + unlimited.hashCode()
        return result
    }

    override fun toString(): String {
        return "Quantity(value=$value, unlimited=$unlimited)"
    }

    /**
     * Each field is written as a presence int, 0 for null or 1 for set, followed by the value when
     * set; value=5 with unlimited=null writes 1, 5, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.value)
        }
        if (unlimited == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.unlimited) 1 else 0)
        }
    }
}
