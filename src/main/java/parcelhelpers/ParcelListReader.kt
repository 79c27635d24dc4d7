package parcelhelpers

import android.os.Parcel
import android.os.Parcelable

/** Reads one element with its creator into the list and returns the next index. */
object ParcelListReader {
    @JvmStatic
    fun <T> readItem(creator: Parcelable.Creator<T>, parcel: Parcel, list: MutableList<T>, index: Int, step: Int): Int {
        list.add(creator.createFromParcel(parcel))
        return index + step
    }
}
