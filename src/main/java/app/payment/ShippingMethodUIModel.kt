/*
 * Represents a shipping method with shop and mall identifiers, a name, domestic and international
 * flags and translated text, and moves through Android parcels with hand-written code.
 * writeToParcel and createFromParcel must visit the fields in the same order: three strings, two
 * ints, then two strings.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

data class ShippingMethodUIModel(
    val shopMethodId: String?,
    val mallMethodId: String?,
    val name: String,
    val isDomestic: Boolean,
    val isInternational: Boolean,
    val translatedNameMultiLang: String,
    val translatedDescriptionMultiLang: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shopMethodId)
        dest.writeString(mallMethodId)
        dest.writeString(name)
        // Booleans are stored as ints, with true as 1 and false as 0. On reading, any nonzero
        // value counts as true.
        dest.writeInt(if(isDomestic) 1 else 0)
        dest.writeInt(if(isInternational) 1 else 0)
        dest.writeString(translatedNameMultiLang)
        dest.writeString(translatedDescriptionMultiLang)
    }

    companion object CREATOR : android.os.Parcelable.Creator<ShippingMethodUIModel> {
        /**
         * The name and both translated strings are non-null when written, so the !! assertions
         * hold for parcels produced by writeToParcel.
         */
        override fun createFromParcel(source: Parcel): ShippingMethodUIModel = ShippingMethodUIModel(
            source.readString(),
            source.readString(),
            source.readString()!!,
            ((source.readInt() != 0)),
            ((source.readInt() != 0)),
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int): Array<ShippingMethodUIModel?> = arrayOfNulls(size)
    }
}
