package parcelhelpers

import android.os.Parcel

/** Writes the presence flag and the size of a present list, then hands back its iterator. */
object ParcelListWriter {
    @JvmStatic
    fun writeHeader(dest: Parcel, flag: Int, list: List<*>): Iterator<*> {
        dest.writeInt(flag)
        dest.writeInt(list.size)
        return list.iterator()
    }
}
