/*
 * Makes a shop category parsed from JSON passable through an Android Parcel, including its whole
 * subtree of child categories. writeToParcel writes the fields in a fixed sequence and puts a 1/0
 * flag before each nullable nested object or list. CREATOR.createFromParcel reads them back in
 * exactly that sequence, so any change to one side must be mirrored on the other, or every later
 * field is misread. Children are written and read by recursion, so a tree of any depth
 * round-trips.
 */
package com.valvilio.rakutenapi.model.category

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * priority and lastModified have no defaults and are non-null, so the JSON must supply them; every
 * other field falls back to null or false.
 */
@JsonClass(generateAdapter = true)
data class ShopCategoryApiC(
    @Json(name = "shopCategoryId") val shopCategoryId: String? = null,
    @Json(name = "shopCategoryKey") val shopCategoryKey: String? = null,
    @Json(name = "parentId") val parentId: String? = null,
    @Json(name = "displayName") val displayName: RAMultiLang? = null,
    @Json(name = "mainImageUrl") val mainImageUrl: String? = null,
    @Json(name = "descriptionHtml") val descriptionHtml: RAMultiLang? = null,
    @Json(name = "priority") val priority: Int,
    @Json(name = "isHidden") val isHidden: Boolean = false,
    @Json(name = "lastModified") val lastModified: String,
    @Json(name = "children") val children: List<ShopCategoryApiC>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shopCategoryId)
        dest.writeString(shopCategoryKey)
        dest.writeString(parentId)
        // The RAMultiLang is written only after a 1 marker, so the reader can tell null from a
        // present value.
        if (displayName != null) {
            dest.writeInt(1)
            displayName.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(mainImageUrl)
        if (descriptionHtml != null) {
            dest.writeInt(1)
            descriptionHtml.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(priority)
        // The Boolean is written as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isHidden) 1 else 0)
        dest.writeString(lastModified)

        // children: presence flag, then size, then each element
        if (children != null) {
            dest.writeInt(1)
            dest.writeInt(children.size)
            for (child in children) {
                child.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShopCategoryApiC> {
        override fun createFromParcel(parcel: Parcel): ShopCategoryApiC {
            val shopCategoryId = parcel.readString()
            val shopCategoryKey = parcel.readString()
            val parentId = parcel.readString()
            var displayName: RAMultiLang? = null
            var mainImageUrl: String? = null
            var descriptionHtml: RAMultiLang? = null
            val priority: Int
            var isHidden = false
            var lastModified: String
            var children: MutableList<ShopCategoryApiC>? = null

            var flag = parcel.readInt()
            if (flag != 0) displayName = RAMultiLang.CREATOR.createFromParcel(parcel)
            mainImageUrl = parcel.readString()
            flag = parcel.readInt()
            if (flag != 0) descriptionHtml = RAMultiLang.CREATOR.createFromParcel(parcel)
            priority = parcel.readInt()
            flag = parcel.readInt()
            if (flag != 0) isHidden = true
            // lastModified was written from a non-null property, so the !! holds for any parcel
            // produced by writeToParcel.
            lastModified = parcel.readString()!!
            flag = parcel.readInt()
            if (flag != 0) {
                children = mutableListOf()
                // Reads exactly the count that was written before the elements. Each child is
                // rebuilt by calling this same method, which consumes that child's whole subtree
                // before the next sibling is read.
                var remainingChildren = parcel.readInt()
                while (remainingChildren != 0) {
                    children.add(createFromParcel(parcel))
                    remainingChildren--
                }
            }

            return ShopCategoryApiC(
                shopCategoryId,
                shopCategoryKey,
                parentId,
                displayName,
                mainImageUrl,
                descriptionHtml,
                priority,
                isHidden,
                lastModified,
                children
            )
        }

        override fun newArray(size: Int): Array<ShopCategoryApiC?> = arrayOfNulls(size)
    }
}
