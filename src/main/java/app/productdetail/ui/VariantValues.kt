/*
 * Wraps an ordered list of variant names as a Parcelable value. Equality compares names position
 * by position, the hash sums per-name hashes, and CREATOR reads back the string list that
 * writeToParcel writes.
 */
package app.productdetail.ui

import android.os.Parcel
import android.os.Parcelable

data class VariantValues(val variantNameList: List<String>) : Parcelable {
        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                other as VariantValues
                // Returning early on differing sizes also keeps the indexed lookup below in range.
                if (variantNameList.size != other.variantNameList.size) return false
                variantNameList.forEachIndexed { index, name ->
                        if (name != other.variantNameList[index]) return false
                }
                return true
        }

        override fun hashCode(): Int {
                // Each name's hash is multiplied by 31 and summed, so order does not change the
                // result: [a, b] and [b, a] hash the same. Lists equal under equals still get
                // equal hashes.
                var result = 0
                variantNameList.forEach {
                        result += it.hashCode() * 31
                }
                return result
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeStringList(variantNameList)
        }

        companion object CREATOR : Parcelable.Creator<VariantValues> {
                /**
                 * createStringArrayList returns a nullable list while the constructor needs a
                 * non-null one; writeToParcel always writes a list, so it is asserted non-null.
                 */
                override fun createFromParcel(parcel: Parcel) = VariantValues(parcel.createStringArrayList()!!)
                override fun newArray(size: Int) = arrayOfNulls<VariantValues>(size)
        }
}
