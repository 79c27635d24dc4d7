/*
 * Models a shopping category as a Parcelable with a string id, name and priority, where id "0"
 * marks the root. Its companion holds the category helpers: the Parcelable CREATOR, a facet-count
 * factory and a root-category builder.
 */
package com.valvilio.shopping.category

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import jp.co.valvilio.api.globalmall.model.search.FacetFields

data class RakutenCategory @JvmOverloads constructor(
    var categoryId: String? = "0",
    var name: String? = "",
    var priority: String? = "1",
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the reads in CategoryCreator.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryId)
        dest.writeString(name)
        dest.writeString(priority)
    }

    fun isRootCategory(): Boolean = categoryId == "0"

    /**
     * title holds a string resource id, not display text.
     */
    enum class CategoryType(var title : Int){
        RANKING(R.string.selectCategory),
        SEARCH(R.string.searchCategory),
        SHOP(R.string.shopCategory)
    }

    class CategoryCreator : Parcelable.Creator<RakutenCategory> {
        override fun createFromParcel(parcel: Parcel): RakutenCategory {
            return RakutenCategory(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RakutenCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object  {
        // A place to share any CategoryList type functions/data
        @JvmField
        val CREATOR : Parcelable.Creator<RakutenCategory> = CategoryCreator()
        fun createFacetSource(facetFields: FacetFields): CategoryCount {
            return TWCategoryCount(facetFields)
        }

        /**
         * The root gets id "0", so isRootCategory returns true. Its name is localized through the
         * App context, and it keeps the default priority "1".
         */
        fun getRootCategory(): RakutenCategory {
            return RakutenCategory(
                "0",
                App.get().context.getString(R.string.shopping)
            )
        }
    }
}
