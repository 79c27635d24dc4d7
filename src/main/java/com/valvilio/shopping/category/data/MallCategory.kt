/*
 * Holds one node of a mall category tree and flattens it into an Android Parcel and back.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: id, name,
 * priority, child count, each child, then restricted countries. Children go through
 * writeParcelable, so the whole subtree is written and read recursively.
 */
package com.valvilio.shopping.category.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.valvilio.rakutenapi.model.RAMultiLang

@Keep
open class MallCategory(
    @field:Keep
    var rakutenCategoryId: Int = 0,
    @field:Keep
    var name: RAMultiLang? = null,
    @field:Keep
    var priority: Int = 1,
    @field:Keep
    var children: (List<@JvmSuppressWildcards MallCategory>) = ArrayList(),
    @field:Keep
    var restrictedCountries: (List<String>?) = emptyList()
) : CategoryNode(), Parcelable {


    /**
     * Exposes the integer id as text, so an id of 0 gives "0".
     */
    override val id get() = rakutenCategoryId.toString()

    override fun hasChildren() = children.isNotEmpty()

    override fun children() = children

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rakutenCategoryId)
        dest.writeParcelable(name, flags)
        dest.writeInt(priority)
        // The count goes first so the reader knows how many child entries follow; 3 children write
        // 3, then three parcelables.
        dest.writeInt(children.size)
        children.forEach {
            dest.writeParcelable(it, flags)
        }
        // A null list is written in a form that createStringArrayList reads back as null.
        dest.writeStringList(restrictedCountries)
    }

    companion object CREATOR : Parcelable.Creator<MallCategory> {
        override fun createFromParcel(parcel: Parcel) = MallCategory(
            rakutenCategoryId = parcel.readInt(),
            name = parcel.readParcelable(MallCategory::class.java.classLoader),
            priority = parcel.readInt(),
            children = run {
                val size = parcel.readInt()
                // Entries read as null are kept, as the list is filled without checks
                (List(size) { parcel.readParcelable<MallCategory>(MallCategory::class.java.classLoader) }
                    .toMutableList())
            },
            restrictedCountries = parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<MallCategory?> = arrayOfNulls(size)
    }
}
