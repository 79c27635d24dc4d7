/*
 * Holds one product search: its keyword, a FilterCriteria, the sort order, stock, store,
 * comparison and tag choices, and it can be written to and read back from a Parcel. Settings come
 * from the primary constructor, from the query string of a link through the secondary constructor,
 * or from a parcel through CREATOR. The filter object is shared, mutable state. Several setters
 * write straight into it, and its useNewSearch flag is kept in step with this class's own field.
 * writeToParcel and createFromParcel must handle the fields in the same order.
 */
package app.search.filter

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import app.search.model.CampaignFilterInfo
import com.valvilio.shopping.search.model.SearchFilterPayment
import com.valvilio.shopping.search.model.SearchFilterShipping
import search.FilterCriteria
import com.valvilio.shopping.App
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.search.filter.SortType
import java.math.BigDecimal
import com.valvilio.shopping.R

class SearchSettings(
    @JvmField var keyword: String? = null,
    var filter: FilterCriteria = FilterCriteria(),
    var sortOption: SortType = SortType.RELEVANCE,
    var inStockOnly: Boolean = false,
    var genreName: String? = null,
    var storeName: String? = null,
    var compareShopUrl: String? = null,
    val selectedIds: MutableSet<Int>? = null,
    var includeSubcategories: Boolean = false,
    val selectedTags: MutableList<CampaignFilterInfo>? = null,
    var compareBaseSku: String? = null,
    var labels: MutableList<String>? = null,
    @JvmField var useNewSearch: Boolean? = null,
    val exactMatch: Boolean = false
) : Parcelable {

    /**
     * When useNewSearch is null the filter takes App.isFlagSet, but the field itself stays null,
     * so a parcel round trip writes the null marker again.
     */
    init {
        filter.useNewSearch = useNewSearch ?: App.isFlagSet
    }

    /**
     * Updates both copies of the flag, whereas assigning useNewSearch directly would leave
     * filter.useNewSearch as it was.
     */
    fun setUseNewSearch(set: Boolean) {
        useNewSearch = set
        filter.useNewSearch = set
    }

    /**
     * Only the filter is copied deeply. selectedIds, selectedTags and labels are the same mutable
     * collections in both objects, so a change made through either shows in both. The keyword goes
     * through setKeyword, so a null keyword becomes "" in the copy.
     */
    fun copy(): SearchSettings {
        val newSearchSettings = SearchSettings(
            filter = filter.copy(),
            sortOption = sortOption,
            inStockOnly = inStockOnly,
            genreName = genreName,
            storeName = storeName,
            compareShopUrl = compareShopUrl,
            compareBaseSku = compareBaseSku,
            selectedIds = selectedIds,
            includeSubcategories = includeSubcategories,
            selectedTags = selectedTags,
            labels = labels,
            useNewSearch = useNewSearch,
            exactMatch = exactMatch
        )
        newSearchSettings.setKeyword(keyword)
        return newSearchSettings
    }

    /**
     * Reading this property writes to the filter: when no category is set, it first stores a
     * "select all" Category with id "0" and then returns it.
     */
    val productComparison: Category?
        get() = filter.rakutenCategory ?: kotlin.run {
            filter.rakutenCategory = Category("0", App.instance.getString(R.string.title_category_select_all))
            filter.rakutenCategory
        }

    /**
     * Each query parameter with a non-empty value and a known key updates one setting, and unknown
     * keys are ignored. A flag is turned on only by "1", and any other value sets it false.
     * Example: ?fa=1&cp=0&minp=500 gives inventoryFlag true, couponFlag false and minPrice 500.
     */
    constructor(keyword: String, link: String) : this() {
        setKeyword(keyword)
        val uri = Uri.parse(link)
        for (key in uri.queryParameterNames) {
            val value = uri.getQueryParameter(key)
            // An empty value such as "cp=" is skipped, so the default stays in place instead of
            // being set to false.
            if (!value.isNullOrEmpty()) {
                when (key) {
                    "fa" -> filter.inventoryFlag = value == "1"
                    "cp" -> filter.couponFlag = value == "1"
                    "sale" -> filter.saleFlag = value == "1"
                    "po_c" -> filter.pointsFlag = value == "1"
                    "fs" -> filter.shippingFlag = value == "1"
                    "minp" -> setMinPrice(value)
                    "maxp" -> {
                        // A malformed maxp such as "abc" leaves the current maxPrice, while a
                        // malformed minp is logged inside setMinPrice.
                        val newValue = try {
                            BigDecimal(value)
                        } catch (e: NumberFormatException) {
                            null
                        }
                        if (newValue != null) {
                            filter.maxPrice = newValue
                        }
                    }

                    "sp" -> {
                        // Only names that exactly match an entry's urlParameter are kept. If none
                        // match, the resulting empty set still replaces the earlier selection.
                        val flagNames = value.split(",")
                        val selectedFlags = mutableSetOf<SearchFilterShipping>()
                        SearchFilterShipping.entries.forEach {
                            if (flagNames.contains(it.urlParameter)) selectedFlags.add(it)
                        }
                        filter.shippingFlags = selectedFlags
                    }

                    "sr" -> filter.adFlag = value == "1"
                    "odc" -> filter.orderDiscountFlag = value == "1"
                    "rpc" -> filter.campaignFlags = value.split(",")

                    "src" -> filter.src = value
                    "b" -> {
                        // Only the first 10 ids are used. A non-numeric id becomes 0 instead of
                        // being dropped, so "12,x,7" gives [12, 0, 7].
                        val ids = value.split(",").take(10)
                        val brandIds = ids.map {
                            try {
                                it.toInt()
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                                0
                            }
                        }.filterNotNull()
                        setBrandIds(brandIds)
                    }

                    "bd" -> filter.bundleFlag = value == "1"
                    "r" -> filter.reviewsFlag = value == "1"
                    "pm" -> {
                        // Same matching as the shipping list, here against the payment entries.
                        val flagNames = value.split(",")
                        val selectedFlags = mutableSetOf<SearchFilterPayment>()
                        SearchFilterPayment.entries.forEach {
                            if (flagNames.contains(it.urlParameter)) selectedFlags.add(it)
                        }
                        filter.paymentFlags = selectedFlags
                    }

                    "pc" -> {
                        // At least two comma parts are needed, read as shop URL and then base SKU,
                        // and any parts after the second are ignored. A single part such as
                        // "shopA" sets both fields to null.
                        val compareList = value.split(",")
                        val compare = if (compareList.size < 2) null else
                            ProductComparison(compareList.getOrNull(0), compareList.getOrNull(1))
                        compareShopUrl = compare?.shopUrl
                        compareBaseSku = compare?.baseSku
                    }

                    "s" -> {
                        try {
                            val orderValue = value.toInt()
                            // An id with no matching rmsId falls back to RELEVANCE. A non-numeric
                            // value keeps the current sortOption and is reported to Crashlytics as
                            // a non-fatal exception.
                            sortOption = SortType.entries.firstOrNull { it.rmsId == orderValue }
                                ?: SortType.RELEVANCE
                        } catch (e: NumberFormatException) {
                            FirebaseCrashlytics.getInstance()
                                .recordException(IllegalArgumentException("SearchSettingsWrapper: url wrong format, s = $value"))
                        }
                    }
                }
            }
        }
        // Runs once, after every parameter has been applied, so conflicts between flags from any
        // part of the link are settled here.
        normalizePriceRange()
    }

    /**
     * Works in place. When bundle is combined with sale or with order discount, all three flags
     * are turned off. A price equal to NO_PRICE counts as unset. When both prices are set and min
     * is above max, for example 900 and 500, both go back to NO_PRICE.
     */
    fun normalizePriceRange() {
        if ((filter.saleFlag || filter.orderDiscountFlag) && filter.bundleFlag) {
            filter.saleFlag = false
            filter.orderDiscountFlag = false
            filter.bundleFlag = false
        }

        val minPrice = filter.minPrice
        val maxPrice = filter.maxPrice
        if (minPrice != NO_PRICE && maxPrice != NO_PRICE) {
            if (minPrice > maxPrice) {
                filter.minPrice = NO_PRICE
                filter.maxPrice = NO_PRICE
            }
        }
    }

    /**
     * The filter dialog's age toggle: on lets adult items into the search.
     */
    fun applyAgeFilter(enabled: Boolean) {
        filter.isEnableAdultSearch = enabled
    }

    fun setBrandIds(value: List<Int>) {
        filter.brandIds = value
    }

    /**
     * Never leaves keyword null. Trimming happens before the length cut, so surrounding spaces do
     * not count toward the 101 characters, and input made only of whitespace becomes "".
     */
    fun setKeyword(value: String?) {
        keyword = if (value.isNullOrEmpty()) {
            ""
        } else {
            value.trim().let {
                // Truncate keyword, if it is longer than 101 characters
                if (it.length in 102..Int.MAX_VALUE)
                    it.take(101)
                else it
            }
        }
    }

    /**
     * A string that BigDecimal cannot parse, such as "12a", leaves minPrice unchanged, and the
     * exception is only logged.
     */
    fun setMinPrice(priceString: String?) {
        try {
            filter.minPrice = BigDecimal(priceString)
        } catch (e: NumberFormatException) {
            Log.e(SearchSettings::class.java.simpleName, "setMinPrice: ", e)
        }
    }

    /**
     * Brand ids are cleared on a copy, so a brand selection alone never makes the settings
     * non-blank, and this.filter is left untouched. The result is true only when isNonDefault is
     * false for that copy and the keyword is null or empty.
     */
    fun isBlank(): Boolean {
        val notMatch = filter.copy().apply {
            brandIds = listOf()
        }
        val filterSet = notMatch.isNonDefault()
        return when {
            filterSet -> false
            keyword.isNullOrEmpty() -> true
            else -> false
        }
    }

    // Is there any filter that is set
    fun hasActiveFilters(): Boolean {
        // A non-empty keyword alone makes the result true. Otherwise both the real filter and a
        // copy with its category swapped for "select all" must report isNonDefault, so a result
        // that hinges only on the chosen category does not count.
        val currentActiveFilters = filter.copy().apply {
            rakutenCategory = Category("0", App.instance.getString(R.string.title_category_select_all))
        }

        return !keyword.isNullOrEmpty() || (filter.isNonDefault() && currentActiveFilters.isNonDefault())
    }

    /**
     * The shop and base SKU pair read from the "pc" link parameter. It is parceled as two strings
     * in that order, and either field may be null.
     */
    class ProductComparison(
        val shopUrl: String? = null, // ShopUrlName
        val baseSku: String? = null
        // SKU
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(shopUrl)
            parcel.writeString(baseSku)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProductComparison> =
                object : Parcelable.Creator<ProductComparison> {
                    override fun createFromParcel(parcel: Parcel): ProductComparison {
                        return ProductComparison(
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<ProductComparison?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ProductComparison) {
                return false
            }
            if (shopUrl != other.shopUrl) {
                return false
            }
            if (baseSku != other.baseSku) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Null fields hash as 0, which matches equals treating two nulls as equal.
            var result = shopUrl?.hashCode() ?: 0
            result = 31 * result + (baseSku?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ProductComparison(shopUrl=$shopUrl, baseSku=$baseSku)"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is a contract with createFromParcel below, so adding or moving a field needs
     * the same change on both sides. Nullable collections and useNewSearch get a leading 0/1
     * presence marker, and a present collection then writes its size before its items.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyword)
        filter.writeToParcel(parcel, flags)
        parcel.writeString(sortOption.name)
        parcel.writeInt(if (inStockOnly) 1 else 0)
        parcel.writeString(genreName)
        parcel.writeString(storeName)
        parcel.writeString(compareShopUrl)
        if (selectedIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selectedIds.size)
            for (i in selectedIds) {
                parcel.writeInt(i)
            }
        }
        parcel.writeInt(if (includeSubcategories) 1 else 0)
        val tags = selectedTags
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            for (tag in tags) {
                tag.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(compareBaseSku)
        // writeStringList records null itself and createStringArrayList returns it as null, so no
        // presence marker is needed here.
        parcel.writeStringList(labels)
        // Three states: 0 for null, or 1 followed by the value. An unset flag therefore reads back
        // as null, and init falls back to App.isFlagSet again.
        if (useNewSearch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (useNewSearch!!) 1 else 0)
        }
        parcel.writeInt(if (exactMatch) 1 else 0)
    }

    companion object {
        /**
         * Settings read from a link's query string, as the (keyword, link) constructor builds them.
         */
        @JvmStatic
        fun from(keyword: String, link: String): SearchSettings = SearchSettings(keyword, link)

        @JvmField
        val CREATOR: Parcelable.Creator<SearchSettings> =
            object : Parcelable.Creator<SearchSettings> {
                // Reads in the same order writeToParcel wrote. The values go to the primary
                // constructor, so init reapplies useNewSearch to the filter, and the keyword skips
                // setKeyword's trimming.
                override fun createFromParcel(parcel: Parcel): SearchSettings {
                    val keyword = parcel.readString()
                    val filters = FilterCriteria.CREATOR.createFromParcel(parcel)
                    // The sort order travels as its enum name, so renaming a SortType entry
                    // breaks reading parcels written with the old name.
                    val sortOption = SortType.valueOf(parcel.readString()!!)
                    val inStockOnly = parcel.readInt() != 0
                    val genreName = parcel.readString()
                    val storeName = parcel.readString()
                    val compareShopUrl = parcel.readString()
                    // A LinkedHashSet keeps the ids in the order they were written.
                    val ids: MutableSet<Int>? = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val length = parcel.readInt()
                        val hs = LinkedHashSet<Int>(length)
                        for (i in 0 until length) {
                            hs.add(parcel.readInt())
                        }
                        hs
                    }
                    val includeSubcategories = parcel.readInt() != 0
                    val tags: MutableList<CampaignFilterInfo>? = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val length = parcel.readInt()
                        val list = ArrayList<CampaignFilterInfo>(length)
                        for (i in 0 until length) {
                            list.add(CampaignFilterInfo.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                    val baseSku = parcel.readString()
                    val labels = parcel.createStringArrayList()
                    val isNewSearch = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt() != 0
                    }
                    val exactMatch = parcel.readInt() != 0
                    return SearchSettings(
                        keyword,
                        filters,
                        sortOption,
                        inStockOnly,
                        genreName,
                        storeName,
                        compareShopUrl,
                        ids,
                        includeSubcategories,
                        tags,
                        baseSku,
                        labels,
                        isNewSearch,
                        exactMatch
                    )
                }

                override fun newArray(size: Int): Array<SearchSettings?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Marks an unset min or max price. normalizePriceRange compares against it with !=, which
         * for BigDecimal means equals, including scale.
         */
        @JvmField
        val NO_PRICE = BigDecimal(-1)
    }
}
