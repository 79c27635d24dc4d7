/*
 * Defines a category tree node mapped from API data that can be passed through a Parcel.
 * writeToParcel and CREATOR must read and write the fields in the same order: id, a presence flag
 * followed by the name, priority, child count followed by each child, and restricted countries.
 * The children are written recursively, so a whole subtree travels together.
 */
package jp.co.valvilio.api.globalmall.model.category

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import jp.co.valvilio.api.globalmall.model.MultiLang

/**
 * [MallCategory] model is used for mapping category-related data retrieved from the API.
 */
@Keep
open class MallCategory(
        @Keep var rakutenCategoryId: Int = 0,
        @Keep var name: MultiLang? = null,
        @Keep var priority: Int = 1,
        /**
         * List of Child Categories (Tree structure)
         */
        @Keep var children: List<MallCategory> = ArrayList(),
        /**
         * Restricted Countries
         */
        @Keep var restrictedCountries: List<String>? = listOf()
) : CategoryNode(), Parcelable {
    /**
     * The numeric id is exposed as text, so 123 becomes "123".
     */
    override val id: String
        get() = rakutenCategoryId.toString()

    override fun hasChildren() = children.isNotEmpty()

    /**
     * Returns the same list held in the property.
     */
    override fun children() = children

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MallCategory> = object : Parcelable.Creator<MallCategory> {
            override fun createFromParcel(parcel: Parcel): MallCategory {
                return MallCategory(
                        parcel.readInt(),
                        if (parcel.readInt() != 0) MultiLang.CREATOR.createFromParcel(parcel) else null,
                        parcel.readInt(),
                        ArrayList<MallCategory>().apply {
                            // The count written by writeToParcel controls this loop, which reads
                            // each child back through this same CREATOR.
                            var size = parcel.readInt()
                            // A negative count would never reach zero here, so it must match
                            // children.size exactly.
                            while(size-- != 0) {
                                add(parcel.readParcelable<MallCategory>(MallCategory::class.java.classLoader) as MallCategory)
                            }
                        },
                        parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<MallCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rakutenCategoryId)
        // apply returns the non-null name, so the elvis branch runs only when name is null. The
        // 1/0 flag tells createFromParcel whether a MultiLang follows.
        name?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(priority)
        parcel.writeInt(children.size)
        // writeParcelable stores each child's class name before its fields, which readParcelable
        // needs in order to rebuild it.
        children.forEach { child ->
            parcel.writeParcelable(child, flags)
        }
        // A null list is written so that createStringArrayList gives null back, while an empty
        // list stays empty.
        parcel.writeStringList(restrictedCountries)
    }
}
