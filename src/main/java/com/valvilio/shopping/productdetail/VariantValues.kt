/*
 * Wraps an ordered list of variant names, read by option index, and checks whether a set of chosen
 * names agrees with it; the list travels through a Parcel as a string list.
 */
package com.valvilio.shopping.productdetail

import android.os.Parcel
import android.os.Parcelable

class VariantValues(val variantNameList: List<String>) : Parcelable {
    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<VariantValues> = object : Parcelable.Creator<VariantValues> {
            override fun createFromParcel(parcel: Parcel): VariantValues {
                return VariantValues(
                    parcel.createStringArrayList()!!,
                )
            }

            override fun newArray(size: Int): Array<VariantValues?> = arrayOfNulls(size)
        }
    }

    // True when every selected index holds the given name; an empty selection never matches.
    fun matches(selections: Map<Int, String>): Boolean {
        // Keys must be valid indices into variantNameList; with names [Red, L], selections {0=Red,
        // 1=M} stops at index 1 and returns false.
        var matchFound = selections.isNotEmpty()
        for (selection: Map.Entry<Int, String> in selections) {
            if (selection.value != variantNameList[selection.key]) {
                matchFound = false
                break
            }
        }
        return matchFound
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing classes exactly keeps subclasses from being equal to this one.
        if (other?.javaClass != VariantValues::class.java) return false

        other as VariantValues

        if (this.variantNameList.size != other.variantNameList.size) return false
        for ((i, item) in this.variantNameList.withIndex()) {
            if (item != other.variantNameList[i]) {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        // Each name adds 31 times its hash, so lists holding the same names in different orders
        // get the same result, while equal lists still hash alike.
        return variantNameList.fold(0) {
            acc, item -> acc + 31 * item.hashCode()
        }
    }

    override fun toString(): String {
        return "VariantValues(variantNameList=$variantNameList)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeStringList(
        this.variantNameList
    )
}
