package com.valvilio.shopping.category

import android.os.Parcel
import android.os.Parcelable

/**
 * A category chosen for a search or a ranking: its id ("0" is the root), the label shown for it
 * and, where known, the path and parent it was picked under. Type says which picker it came from.
 */
data class Category @JvmOverloads constructor(
    val id: String? = null,
    val label: String? = null,
    val path: String? = null,
    val parentId: String? = null,
) : Parcelable {

    enum class Type { CATEGORY, SHOP, SCORE, SEARCH_FILTER, SEARCH, RANKING }

    override fun describeContents(): Int = 0

    /**
     * The field order here must match the readString order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
        dest.writeString(path)
        dest.writeString(parentId)
    }

    class CategoryCreator : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = CategoryCreator()
    }
}
