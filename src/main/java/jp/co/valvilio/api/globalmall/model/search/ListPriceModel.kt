/*
 * Holds a maximum and a minimum list price as two Long values and makes them Parcelable, so they
 * can travel in an Intent or Bundle. writeToParcel and CREATOR must keep the same field order.
 */
package jp.co.valvilio.api.globalmall.model.search

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ListPriceModel(
    @Keep
    val list_price_max: Long,
    @Keep
    val list_price_min: Long
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(list_price_max)
        dest.writeLong(list_price_min)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ListPriceModel> {
        override fun createFromParcel(parcel: Parcel): ListPriceModel {
            // Kotlin evaluates arguments left to right, so the first readLong fills
            // list_price_max, which matches the write order of max then min.
            return ListPriceModel(parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<ListPriceModel?> {
            return arrayOfNulls(size)
        }
    }
}
