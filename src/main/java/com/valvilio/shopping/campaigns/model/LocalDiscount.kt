/*
 * Holds an optional discount type and value string and passes them between Android components as a
 * Parcelable. The type is written as a presence flag (1 or 0) followed by its enum name, then the
 * value string, and the private Parcel constructor must read them back in that same order.
 */
package com.valvilio.shopping.campaigns.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class LocalDiscount(
    val discountType: Type? = null,
    val value: String? = null
) : Parcelable {
    enum class Type {
        PERCENT_OFF, POINT_RATE, AMOUNT_OFF, FIXED_PRICE, GROUPPRICE_AFTERDISCOUNT;

        companion object {
            // types keyed by their lower-case names
            val localEntries: Map<String, Type> = entries.associateBy { it.name.lowercase(Locale.ROOT) }

            /**
             * Matching ignores case, so "Percent_Off" gives PERCENT_OFF, while a null or unknown
             * name gives null.
             */
            fun find(name: String?): Type? {
                return localEntries[name?.lowercase(Locale.ROOT)]
            }
        }
    }

    /**
     * A flag of 0 yields a null type without reading a string, which keeps the following
     * readString aligned with the value written last.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else Type.valueOf(parcel.readString()!!) },
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        discountType?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)

        dest.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<LocalDiscount> {
        override fun createFromParcel(parcel: Parcel): LocalDiscount {
            return LocalDiscount(parcel)
        }

        override fun newArray(size: Int): Array<LocalDiscount?> {
            return arrayOfNulls(size)
        }
    }
}
