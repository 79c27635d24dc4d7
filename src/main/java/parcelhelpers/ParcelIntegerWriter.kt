package parcelhelpers

import android.os.Parcel

/** Writes a present nullable Int: the presence flag, then the value. */
object ParcelIntegerWriter {
    @JvmStatic
    fun writeToParcel(dest: Parcel, flag: Int, value: Int) {
        dest.writeInt(flag)
        dest.writeInt(value)
    }
}
