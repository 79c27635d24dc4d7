/*
 * Holds the add-on rules, main item ids and sub items, for both Moshi and Android Parcel transfer.
 * writeToParcel and AddonRulesCreator.createFromParcel must handle fields in the same order: the
 * string list first, then a presence flag for subItems, its count and each SubItem in sequence.
 */
package com.valvilio.rakutenapi.model.addon

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddonRules(
    @Json(name = "mainItems")
    var mainItems: List<String>?,
    @Json(name = "subItems")
    var subItems: List<SubItem>?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeStringList encodes a null list itself and createStringArrayList restores it, so
     * mainItems needs no separate flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeStringList(mainItems)
            subItems.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    // Presence flag, then the element count
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { _item ->
                        _item.writeToParcel(dest, flags)
                    }
                }
            }
        }
    }

    class AddonRulesCreator : Parcelable.Creator<AddonRules> {
        override fun createFromParcel(parcel: Parcel): AddonRules {
            val mainItems = parcel.createStringArrayList()
            return AddonRules(
                mainItems = mainItems,
                subItems = if (parcel.readInt() == 0) {
                    null
                } else {
                    val _size = parcel.readInt()
                    val _result = ArrayList<SubItem>(_size)
                    var _idx = 0
                    // Reads exactly _size elements, each through SubItem's own CREATOR.
                    while (_idx != _size) {
                        _result.add(SubItem.CREATOR.createFromParcel(parcel))
                        _idx++
                    }
                    _result
                },
            )
        }

        override fun newArray(size: Int): Array<AddonRules?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up to rebuild the object
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddonRules> = AddonRulesCreator()
    }
}
