package parcelhelpers

import android.os.Parcel

/**
 * Writes a present nullable Boolean: the presence flag, then 1 for true or 0 for false. The
 * models read it back as `if (parcel.readInt() == 0) null else parcel.readInt() != 0`.
 */
object ParcelBooleanWriter {
    @JvmStatic
    fun writeBoolean(dest: Parcel, flag: Int, value: Boolean) {
        dest.writeInt(flag)
        dest.writeInt(if (value) 1 else 0)
    }

    @JvmStatic
    fun writeToParcel(dest: Parcel, flag: Int, value: Boolean) = writeBoolean(dest, flag, value)
}
