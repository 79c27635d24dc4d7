/*
 * Holds a user's search filter and carries it between components as a Parcelable. It covers a
 * price range, yes/no options, two categories, campaign, payment and shipping choices, a source,
 * and brand ids. The no-argument constructor builds the default filter, which isNonDefault
 * compares against. writeToParcel and the private creator must write and read the same fields in
 * the same order, because a Parcel has no field names.
 */
package search

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.Category
import app.search.filter.SearchSettings
import java.math.BigDecimal
import com.valvilio.shopping.search.model.SearchFilterPayment
import com.valvilio.shopping.search.model.SearchFilterShipping

data class FilterCriteria(
    var minPrice: BigDecimal,
    var maxPrice: BigDecimal,
    var inventoryFlag: Boolean,
    var reviewsFlag: Boolean,
    var saleFlag: Boolean,
    var pointsFlag: Boolean,
    var adFlag: Boolean,
    var shippingFlag: Boolean,
    var couponFlag: Boolean,
    var orderDiscountFlag: Boolean,
    var bundleFlag: Boolean,
    var shopCategory: Category?,
    var rakutenCategory: Category?,
    var campaignFlags: List<String?>,
    var paymentFlags: Set<SearchFilterPayment>,
    var shippingFlags: Set<SearchFilterShipping>,
    var src: String?,
    var brandIds: List<Int>,
    var isEnableAdultSearch: Boolean
) : Parcelable {
    /**
     * The default filter has both prices at NO_PRICE, every flag false, and both categories with
     * id "0" titled with the select-all string. Its collections are empty and src is null. The
     * titles are read through App.instance, so the application object must exist.
     */
    constructor() : this(
        SearchSettings.NO_PRICE,
        SearchSettings.NO_PRICE,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        Category(
            "0",
            StringResources.getAppString(
                App.instance,
                R.string.title_category_select_all,
                "getString(...)"
            )
        ),
        Category(
            "0",
            StringResources.getAppString(
                App.instance,
                R.string.title_category_select_all,
                "getString(...)"
            )
        ),
        emptyList(),
        LinkedHashSet(),
        LinkedHashSet(),
        null,
        emptyList(),
        false
    )

    /**
     * Which search the filter is for; set with the settings that hold it, not part of equality.
     */
    var useNewSearch: Boolean = false

    /**
     * Builds a fresh default on each call and uses data-class equality over the constructor fields
     * only, so useNewSearch plays no part. Sets compare regardless of order, while campaignFlags
     * and brandIds compare by order. BigDecimal prices compare by value and scale, so 100 and
     * 100.00 count as different.
     */
    fun isNonDefault(): Boolean {
        return FilterCriteria() != this
    }

    /**
     * Prints every constructor field under the name SearchFilter and leaves out useNewSearch.
     */
    override fun toString(): String {
        return "SearchFilter(minPrice=$minPrice, maxPrice=$maxPrice, inventoryFlag=$inventoryFlag" +
            ", reviewsFlag=$reviewsFlag, saleFlag=$saleFlag, pointsFlag=$pointsFlag, adFlag=$adFlag" +
            ", shippingFlag=$shippingFlag, couponFlag=$couponFlag, orderDiscountFlag=$orderDiscountFlag" +
            ", bundleFlag=$bundleFlag, shopCategory=$shopCategory, rakutenCategory=$rakutenCategory" +
            ", campaignFlags=$campaignFlags, paymentFlags=$paymentFlags, shippingFlags=$shippingFlags" +
            ", src=$src, brandIds=$brandIds, isEnableAdultSearch=$isEnableAdultSearch)"
    }


    /**
     * 0 means the filter holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as 1 or 0 ints. useNewSearch is not written, so a filter read back has it
     * false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this.minPrice)
        dest.writeSerializable(this.maxPrice)
        dest.writeInt(if (this.inventoryFlag) 1 else 0)
        dest.writeInt(if (this.reviewsFlag) 1 else 0)
        dest.writeInt(if (this.saleFlag) 1 else 0)
        dest.writeInt(if (this.pointsFlag) 1 else 0)
        dest.writeInt(if (this.adFlag) 1 else 0)
        dest.writeInt(if (this.shippingFlag) 1 else 0)
        dest.writeInt(if (this.couponFlag) 1 else 0)
        dest.writeInt(if (this.orderDiscountFlag) 1 else 0)
        dest.writeInt(if (this.bundleFlag) 1 else 0)
        val shopCategory = this.shopCategory
        // A 0 or 1 marker before each category tells the reader whether a Category follows.
        if (shopCategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shopCategory.writeToParcel(dest, flags)
        }
        val rakutenCategory = this.rakutenCategory
        if (rakutenCategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rakutenCategory.writeToParcel(dest, flags)
        }
        dest.writeStringList(this.campaignFlags)
        // Sets and brandIds are written as a count followed by their items, with enums written by
        // name. For example, two payment options give 2, then the first name, then the second
        // name.
        dest.writeInt(this.paymentFlags.size)
        for (paymentFlag in this.paymentFlags) {
            dest.writeString(paymentFlag.name)
        }
        dest.writeInt(this.shippingFlags.size)
        for (shippingFlag in this.shippingFlags) {
            dest.writeString(shippingFlag.name)
        }
        dest.writeString(this.src)
        dest.writeInt(this.brandIds.size)
        for (brandId in this.brandIds) {
            dest.writeInt(brandId)
        }
        dest.writeInt(if (this.isEnableAdultSearch) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterCriteria> = SearchFilterCreator()
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A changed order on either
     * side shifts every later read.
     */
    private class SearchFilterCreator : Parcelable.Creator<FilterCriteria> {
        override fun createFromParcel(source: Parcel): FilterCriteria {
            // The prices come back through Java serialization as BigDecimal values.
            val minPrice = source.readSerializable() as BigDecimal
            val maxPrice = source.readSerializable() as BigDecimal
            val inventoryFlag = source.readInt() != 0
            val reviewsFlag = source.readInt() != 0
            val saleFlag = source.readInt() != 0
            val pointsFlag = source.readInt() != 0
            val adFlag = source.readInt() != 0
            val shippingFlag = source.readInt() != 0
            val couponFlag = source.readInt() != 0
            val orderDiscountFlag = source.readInt() != 0
            val bundleFlag = source.readInt() != 0
            var shopCategory: Category? = null
            if (source.readInt() != 0) {
                shopCategory = Category.CREATOR.createFromParcel(source)
            }
            var rakutenCategory: Category? = null
            if (source.readInt() != 0) {
                rakutenCategory = Category.CREATOR.createFromParcel(source)
            }
            val campaignFlags = source.createStringArrayList() as List<String>
            var size = source.readInt()
            // LinkedHashSet keeps the options in the order they were written; the count only sizes
            // the set.
            val paymentFlags: MutableSet<SearchFilterPayment> = LinkedHashSet(size)
            for (i in 0 until size) {
                // A null name, or a name not in the enum, throws here and fails the whole read.
                paymentFlags.add(SearchFilterPayment.valueOf(source.readString()!!))
            }
            size = source.readInt()
            val shippingFlags: MutableSet<SearchFilterShipping> = LinkedHashSet(size)
            for (i in 0 until size) {
                shippingFlags.add(SearchFilterShipping.valueOf(source.readString()!!))
            }
            val src = source.readString()
            size = source.readInt()
            val brands: MutableList<Int> = ArrayList(size)
            for (i in 0 until size) {
                brands.add(source.readInt())
            }
            val isEnableAdultSearch = source.readInt() != 0
            return FilterCriteria(
                minPrice,
                maxPrice,
                inventoryFlag,
                reviewsFlag,
                saleFlag,
                pointsFlag,
                adFlag,
                shippingFlag,
                couponFlag,
                orderDiscountFlag,
                bundleFlag,
                shopCategory,
                rakutenCategory,
                campaignFlags,
                paymentFlags,
                shippingFlags,
                src,
                brands,
                isEnableAdultSearch
            )
        }

        /**
         * Array form required by Parcelable.Creator, filled with nulls.
         */
        override fun newArray(size: Int): Array<FilterCriteria?> {
            return arrayOfNulls(size)
        }
    }

}
