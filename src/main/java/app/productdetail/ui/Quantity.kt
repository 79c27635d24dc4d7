/*
 * Parcelable pair of an optional quantity and an optional unlimited flag. Each field goes into the
 * parcel as a marker int, followed by the value when the field is present.
 */
package app.productdetail.ui

import android.os.Parcel
import android.os.Parcelable
import parcelhelpers.ParcelBooleanWriter
import parcelhelpers.ParcelIntegerWriter

data class Quantity(
    val value: Int?,
    val unlimited: Boolean?
) : Parcelable {
    /**
     * The no-argument constructor gives value 0 and unlimited false, not nulls.
     */
    constructor() : this(0, false)

    class QuantityCreator : Parcelable.Creator<Quantity> {
        // Reads the fields in the order writeToParcel writes them. A 0 marker means null; any
        // other marker is followed by the value int, and for the flag any non-zero int means true.
        override fun createFromParcel(parcel: Parcel) =
            Quantity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<Quantity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * A null field writes a single 0, which tells createFromParcel to skip reading the value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        value?.let {
            ParcelIntegerWriter.writeToParcel(dest, 1, it)
        } ?: dest.writeInt(0)
        unlimited?.let {
            ParcelBooleanWriter.writeBoolean(dest, 1, it)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = QuantityCreator()
    }
}
