/*
 * Holds one node of a shop category tree with localized display names and a hidden flag, and
 * flattens it into an Android Parcel and back. Each nullable map or list is written as a 0 or 1
 * presence flag, then a size and its entries, and createFromParcel reads them in that same order.
 * Children are written inline through writeToParcel and read with CREATOR.createFromParcel, so no
 * class name is stored per child.
 */
package com.valvilio.shopping.category.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ShopCategoryList(
    @Keep
    var shopCategoryId: String? = null,
    @Keep
    var shopCategoryKey: String? = null,
    @Keep
    var priority: Int = 1,
    @Keep
    var displayName: (HashMap<String, String>?) = null,
    @Keep
    var children: (List<ShopCategoryList>?) = null,
    @Keep
    var isHidden: Boolean = false
) : CategoryNode(), Parcelable {

    /**
     * A null id is reported as an empty string.
     */
    override val id get() = shopCategoryId.orEmpty()

    override fun hasChildren() = !children.isNullOrEmpty()

    /**
     * A null list yields a new empty list rather than null.
     */
    override fun children() = children ?: ArrayList()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shopCategoryId)
        dest.writeString(shopCategoryKey)
        dest.writeInt(priority)
        // Copied into a local val so the nullable var can be smart-cast below.
        val displayName = displayName
        if (displayName == null) {
            dest.writeInt(0)
        } else {
            // For example, a map of one entry writes 1, 1, then its key and value.
            dest.writeInt(1)
            dest.writeInt(displayName.size)
            for ((key, value) in displayName) {
                dest.writeString(key)
                dest.writeString(value)
            }
        }

        val children = children
        if (children == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(children.size)
            for (item in children) {
                item.writeToParcel(dest, flags)
            }
        }

        // Stored as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (isHidden) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ShopCategoryList> {
        override fun createFromParcel(parcel: Parcel): ShopCategoryList = ShopCategoryList(
            shopCategoryId = parcel.readString(),
            shopCategoryKey = parcel.readString(),
            priority = parcel.readInt(),
            displayName = run {
                val hasDisplayName = parcel.readInt()
                if (hasDisplayName == 0) null
                else {
                    val size = parcel.readInt()
                    // Strings are read as nullable, and the map is cast to the non-null type
                    // without checks.
                    @Suppress("UNCHECKED_CAST")
                    (HashMap<String?, String?>(size).apply {
                        repeat(size) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as HashMap<String, String>)
                }
            },
            children = run {
                val hasChildren = parcel.readInt()
                if (hasChildren == 0) null
                else {
                    val size = parcel.readInt()
                    ArrayList<ShopCategoryList>(size).apply {
                        repeat(size) {
                            // Recurses through the same creator, matching the inline writes in
                            // writeToParcel.
                            add(CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            },
            isHidden = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ShopCategoryList?> = arrayOfNulls(size)
    }
}
