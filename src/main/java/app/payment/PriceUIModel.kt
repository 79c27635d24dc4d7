/*
 * Carries five optional price strings across Android parcels. writeToParcel writes them in
 * declaration order, and CREATOR reads them back in that same order, so the two sequences must
 * stay aligned whenever a field is added or moved.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

data class PriceUIModel(
    val currencyCode: String?,
    val listPrice: String?,
    val price: String?,
    val originalPrice: String?,
    val lowestPrice: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currencyCode)
        dest.writeString(listPrice)
        dest.writeString(price)
        dest.writeString(originalPrice)
        dest.writeString(lowestPrice)
    }

    companion object CREATOR :
        android.os.Parcelable.Creator<PriceUIModel> {
        /**
         * readString returns null for any null that was written, which matches the nullable
         * constructor parameters.
         */
        override fun createFromParcel(source: Parcel): PriceUIModel = PriceUIModel(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<PriceUIModel?> = arrayOfNulls(size)

    }

}
