/*
 * Holds the state of a product search (keyword, a SearchFilter, sort option and shop fields) and
 * can rebuild it from a link's query parameters or carry it across a Parcel. Most filter-like
 * properties store nothing of their own; they read and write through to the current filter object,
 * so replacing that object changes what they all return. The link constructor maps each known
 * query key onto those properties and then calls validateFilter. writeToParcel and
 * SearchSettingsCreator must write and read fields in exactly the same order.
 */
package com.valvilio.shopping.search.filter

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valvilio.shopping.applaunch.session.SearchFilter
import com.valvilio.shopping.category.MallCategoryTree
import com.valvilio.shopping.category.data.MallCategory
import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.search.model.CampaignFilterInfo
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator
import com.valvilio.shopping.search.model.SearchFilterPayment as PaymentMethod
import com.valvilio.shopping.search.model.SearchFilterShipping as ShippingMethod
import reporting.ErrorReporter

/**
 * Container for the search/filter settings.
 */
class SearchSettings(
        keyword: String? = null,
        filter: SearchFilter = SearchFilter(),
        sortOption: SortType = SortType.RELEVANCE,
        privateSale: Boolean = false,
        shopId: String? = null,
        merchantId: String? = null,
        shopUrl: String? = null,
        shopStatus: Set<Int>? = null,
        includeRelatedKeyword: Boolean = false,
        campaignList: List<CampaignFilterInfo>? = null,
        baseSku: String? = null,
        exactMatch: List<String>? = null)
    : Parcelable {

    /**
     * The initializer stores the constructor argument directly, so the setter's trimming and cap
     * apply only to later assignments. The setter turns null or empty into "", otherwise trims and
     * keeps at most MAX_KEYWORD_SIZE characters; for example "  shoes " becomes "shoes".
     */
    var keyword: String? = keyword
            set(value) {
                if (value.isNullOrEmpty()) {
                    field = ""
                } else {
                    field = value.trim()
                    if (field!!.length > MAX_KEYWORD_SIZE) {
                        field = field!!.take(MAX_KEYWORD_SIZE)
                    }
                }
            }

    /**
     * This object is the single store behind all the delegating properties declared further down.
     */
    var filter: SearchFilter = filter
    var sortOption = sortOption
    var privateSale = privateSale
    var shopId = shopId
    var merchantId = merchantId
    var shopUrl = shopUrl
    var shopStatus = shopStatus
    var includeRelatedKeyword = includeRelatedKeyword
    var campaignList = campaignList
    var baseSku = baseSku
    var exactMatch = exactMatch

    /**
     * Holds the shop URL and SKU pair parsed from the "pc" link parameter, with value equality and
     * a hand-written Parcelable implementation.
     */
    class ProductComparison(val shopUrl: String? = null, val baseSku: String? = null) : Parcelable {

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ProductComparison> = ProductComparisonCreator()
        }

        override fun describeContents(): Int = 0

        /**
         * Writes shopUrl then baseSku; ProductComparisonCreator reads them back in that same
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(shopUrl)
            dest.writeString(baseSku)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductComparison) return false

            if (shopUrl != other.shopUrl) return false
            if (baseSku != other.baseSku) return false

            return true
        }

        /**
         * Combines both fields with the usual 31 multiplier and counts a null field as 0, so equal
         * objects always hash alike.
         */
        override fun hashCode(): Int {
            var result = shopUrl?.hashCode() ?: 0
            result = 31 * result + (baseSku?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ProductComparison(shopUrl=$shopUrl, baseSku=$baseSku)"
        }

        private class ProductComparisonCreator : Parcelable.Creator<ProductComparison> {
            override fun createFromParcel(parcel: Parcel): ProductComparison {
                return ProductComparison(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ProductComparison?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Builds the settings from a keyword and the query parameters of a link.
     */
    constructor(keyword: String, link: String) : this() {
        // Assigned through the setter, so unlike the primary constructor the keyword is trimmed
        // and capped here.
        this.keyword = keyword

        val uri = Uri.parse(link)

        // Keys not handled in the when below are ignored, and parameters with null or empty values
        // are skipped, so those properties keep their defaults.
        for (queryKey in uri.queryParameterNames) {
            val queryValue = uri.getQueryParameter(queryKey)
            if (queryValue.isNullOrEmpty()) continue

            // Boolean keys differ: "fs", "fa", "sale" and "po_c" become true for any value except
            // "0", while "cp", "bd", "r", "odc" and "sr" become true only for "1". For "b" the
            // first ten comma parts are taken before non-numbers are dropped, so "1,x,3" gives [1,
            // 3].
            when (queryKey) {
                "s" -> {
                    try {
                        // A non-numeric value such as "abc" throws NumberFormatException, which is
                        // reported and leaves sortOption at its RELEVANCE default.
                        this.sortOption = SortType.fromRmsId(queryValue.toInt())
                    } catch (e: NumberFormatException) {
                        ErrorReporter.getInstance().recordException(IllegalArgumentException("SearchSettingsWrapper: url wrong format, s = $queryValue"))
                    }
                }
                "src" -> src = queryValue
                "fs" -> shippingFlag = (queryValue != "0")
                "cp" -> couponFlag = queryValue == "1"
                "fa" -> includeSoldOutFlag = (queryValue != "0")
                "bd" -> bundleFlag = queryValue == "1"
                "b" -> brandIds = queryValue.split(",").take(10).mapNotNull { it.toIntOrNull() }
                "pc" -> {
                    // When the value has fewer than two parts this is null, and both shopUrl and
                    // baseSku are set to null.
                    val productComparison= parseProductComparison(queryValue)

                    shopUrl = productComparison?.shopUrl
                    baseSku = productComparison?.baseSku
                }
                "minp" -> setMinPrice(queryValue)
                "maxp" -> setMaxPrice(queryValue)
                "sale" -> saleFlag = queryValue != "0"
                "r" -> reviewsFlag = queryValue == "1"
                "odc" -> orderDiscountFlag = queryValue == "1"
                "rpc" -> periodicCampaignsFlags = parsePeriodicCampaignsFlags(queryValue)
                "po_c" -> pointsFlag = queryValue != "0"
                "sp" -> shippingFlagUUIDs = parseShippingFlags(queryValue)
                "pm" -> paymentsFlagUUIDs = parsePaymentFlags(queryValue)
                "sr" -> adFlag = queryValue == "1"
            }
        }
        // Runs only after every key is applied so the check sees the final filter; it resets the
        // flags when filter.hasRestrictions() returns false.
        this.validateFilter()
    }

    /**
     * Uses the first two comma parts in order and ignores the rest: "shopA,sku1,extra" gives
     * shopUrl "shopA" and baseSku "sku1", while "shopA" gives null.
     */
    fun parseProductComparison(pcValueString: String): ProductComparison? {
        val orderedParameters = pcValueString.split(",")
        if (orderedParameters.size < 2) return null // The PC filter must include shop_url & sku

        return ProductComparison(orderedParameters.firstOrNull(), orderedParameters.getOrNull(1))
    }

    /**
     * Empty parts are kept, so "a,,b" yields ["a", "", "b"].
     */
    fun parsePeriodicCampaignsFlags(rpcValueString: String): List<String> {
        return rpcValueString.split(",")
    }

    /**
     * Walks the enum in declaration order, so the result follows that order whatever the input
     * order, repeated tokens collapse to one entry, and tokens matching no urlParameter are
     * dropped.
     */
    fun parseShippingFlags(spValueString: String): SnapshotStateList<ShippingMethod> {
        val flagsList = spValueString.split(",")
        val shippingFlagUUIDs = mutableSetOf<ShippingMethod>()
        for (enum in ShippingMethod.values()) {
            if (flagsList.contains(enum.urlParameter)) {
                shippingFlagUUIDs.add(enum)
            }
        }
        return shippingFlagUUIDs.toMutableStateList()
    }

    /**
     * Same matching as parseShippingFlags, applied to payment methods.
     */
    fun parsePaymentFlags(pmValueString: String): SnapshotStateList<PaymentMethod> {
        val flagsList = pmValueString.split(",")
        val paymentFlagUUIDs = mutableSetOf<PaymentMethod>()
        for (enum in PaymentMethod.values()) {
            if (flagsList.contains(enum.urlParameter)) {
                paymentFlagUUIDs.add(enum)
            }
        }
        return paymentFlagUUIDs.toMutableStateList()
    }

    /**
     * An id of "0" means no category and returns null without a tree lookup.
     */
    fun findCategory(categoryId: String): MallCategory? {
        return if (categoryId != "0") {
            MallCategoryTree.findCategory(categoryId)
        } else {
            null
        }
    }

    var src: String?
        get() = filter.src
        set(value) { filter.src = value }

    var rakutenCategory: RakutenCategory?
        get() {
            // Reading has a side effect: a null category is replaced by the root category and
            // stored in the filter, so later filter checks see root rather than null.
            if (filter.rakutenCategory == null) filter.rakutenCategory = RakutenCategory.getRootCategory()
            return filter.rakutenCategory
        }
        set(value) { filter.rakutenCategory = value }

    var shopCategory: RakutenCategory?
        get() = filter.shopCategory
        set(value) { filter.shopCategory = value }

    var brandIds: List<Int>
        get() = filter.brandIds
        set(value) { filter.brandIds = value }

    var shippingFlag: Boolean
        get() = filter.shippingFlag
        set(value) { filter.shippingFlag = value }

    var includeSoldOutFlag: Boolean
        get() = filter.inventoryFlag
        set(value) { filter.inventoryFlag = value }

    var bundleFlag: Boolean
        get() = filter.bundleFlag
        set(value) { filter.bundleFlag = value }

    var pointsFlag: Boolean
        get() = filter.pointsFlag
        set(value) { filter.pointsFlag = value }

    var reviewsFlag: Boolean
        get() = filter.reviewsFlag
        set(value) { filter.reviewsFlag = value }

    var couponFlag: Boolean
        get() = filter.couponFlag
        set(value) { filter.couponFlag = value }

    var saleFlag: Boolean
        get() = filter.saleFlag
        set(value) { filter.saleFlag = value }

    var orderDiscountFlag: Boolean
        get() = filter.orderDiscountFlag
        set(value) { filter.orderDiscountFlag = value }

    var periodicCampaignsFlags: List<String>
        get() = filter.campaignFlags
        set(value) { filter.campaignFlags = value }

    /**
     * Each read builds a new list from the filter's set, so editing the returned list changes
     * nothing until it is assigned back; assignment removes duplicates through toSet.
     */
    var shippingFlagUUIDs: SnapshotStateList<ShippingMethod>
        get() = filter.shippingFlags.toMutableStateList()
        set(value) { filter.shippingFlags = value.toSet() }

    var paymentsFlagUUIDs: SnapshotStateList<PaymentMethod>
        get() = filter.paymentFlags.toMutableStateList()
        set(value) { filter.paymentFlags = value.toSet() }

    var adFlag: Boolean
        get() = filter.adFlag
        set(value) { filter.adFlag = value }

    /**
     * Clear the filter conditions.
     */
    @VisibleForTesting
    fun clearFilterCache() {
        // Only flags are reset through resetFlags; keyword, sort and shop fields are untouched.
        filter.resetFlags()
    }

    fun copy(): SearchSettings {
        // The keyword is passed as null and then assigned through the setter, so the copy's
        // keyword is trimmed and capped and a null keyword becomes "". The filter is duplicated
        // with filter.copy(), while shopStatus, campaignList and exactMatch references are handed
        // over as they are.
        val searchSettings = SearchSettings(
                null,
                filter.copy(),
                sortOption,
                privateSale,
                shopId,
                merchantId,
                shopUrl,
                shopStatus,
                includeRelatedKeyword,
                campaignList,
                baseSku,
                exactMatch)
        searchSettings.keyword = this.keyword
        return searchSettings
    }

    /**
     * A search should be performed if one of the following applies
     * - A keyword has been provided
     * - The filter conditions have been modified from their initial/default values
     */
    fun hasSearchTerms() = hasFilterConditions() || keyword?.isNotEmpty() ?: false


    /**
     * A search is considered unfiltered if it doesn't contain a keyword or any filters other than brands.
     */
    fun isUnfilteredQuery(): Boolean {
        // Works on a copy so clearing brands leaves the live filter intact; brand-only filters
        // therefore still count as unfiltered, and a null or empty keyword both count as no
        // keyword.
        val filterCopy = this.filter.copy()
        filterCopy.brandIds = listOf()
        return !filterCopy.isModified() && (keyword == null || keyword?.isEmpty() ?: true)
    }

    /**
     * True when the query has a category other than the default root category, but no keyword and no other filters.
     */
    fun isNonCategoryQuery(): Boolean {
        // The copy is forced to the root category so isModified reflects only the other filters. A
        // subcategory with no keyword and no other change gives true; the root category gives
        // false. The rakutenCategory read may store root into the live filter.
        val filterCopy = this.filter.copy()
        filterCopy.rakutenCategory = RakutenCategory.getRootCategory()
        return rakutenCategory != RakutenCategory.getRootCategory() && !filterCopy.isModified() && (keyword == null || keyword?.isEmpty() ?: true)
    }

    fun hasFilterConditions(): Boolean {
        return  filter.isModified()
    }

    fun isPrivateSale(): Boolean {
        return privateSale
    }

    fun resetFilter() {
        // Replaces the object rather than clearing it, so every delegating property now reads
        // fresh defaults.
        filter = SearchFilter()
    }

    fun resetToDefaults() {
        // Keyword, shop fields, campaignList, baseSku and exactMatch are kept; only these settings
        // and the filter return to defaults.
        sortOption = SortType.RELEVANCE
        privateSale = false
        includeRelatedKeyword = false
        resetFilter()
    }

    @VisibleForTesting
    fun validateFilter() {
        if (!filter.hasRestrictions()) {
            clearFilterCache()
        }
    }

    fun setMinPrice(min: String) {
        try {
            // Text that is not a number, such as "12a", leaves the previous minPrice unchanged.
            filter.minPrice = BigDecimal(min)
        } catch (e: NumberFormatException) {
            SearchSettings::class.java.simpleName
        }
    }

    fun setMaxPrice(max: String) {
        try {
            // Invalid text leaves the previous maxPrice unchanged.
            filter.maxPrice = BigDecimal(max)
        } catch (e: NumberFormatException) {
        }
    }

    fun setNoMinPrice() {
        // The NO_PRICE_RANGE value of -1, not null, marks this bound as unset.
        filter.minPrice = NO_PRICE_RANGE
    }

    fun setNoMaxPrice() {
        filter.maxPrice = NO_PRICE_RANGE
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order of writes here is the wire format; SearchSettingsCreator must read in the same
        // sequence.
        dest.writeString(keyword)
        filter.writeToParcel(dest, flags)
        dest.writeString(sortOption.name)
        dest.writeInt(if (privateSale) 1 else 0,)
        dest.writeString(shopId)
        dest.writeString(merchantId)
        dest.writeString(shopUrl)
        // A 0/1 presence marker precedes the size and entries, so a null set and an empty set stay
        // distinct after reading.
        if (shopStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(shopStatus!!.size)
            for (shopStatusEntry in shopStatus!!) {
                dest.writeInt(shopStatusEntry)
            }
        }

        dest.writeInt(if (includeRelatedKeyword) 1 else 0)
        // Same presence, size and entries layout as shopStatus, with each entry written by its own
        // writeToParcel.
        if (campaignList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(campaignList!!.size)
            for (campaignFilterInfo in campaignList!!) {
                campaignFilterInfo.writeToParcel(dest, flags)
            }
        }
        dest.writeString(baseSku)
        dest.writeStringList(exactMatch)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val MAX_KEYWORD_SIZE = 101

        val NO_PRICE_RANGE: BigDecimal = BigDecimal(-1)

        @JvmField
        val CREATOR: Parcelable.Creator<SearchSettings> = SearchSettingsCreator()
    }

    private class SearchSettingsCreator : Parcelable.Creator<SearchSettings> {
        override fun createFromParcel(parcel: Parcel): SearchSettings {
            // Values go straight into the primary constructor, so the keyword is restored as
            // written without passing through the setter. The sort option is restored by enum name
            // through valueOf, which throws for a name not in SortType.
            return SearchSettings(
                    keyword = parcel.readString(),
                    filter = SearchFilter.CREATOR.createFromParcel(parcel),
                    sortOption = SortType.valueOf(parcel.readString()!!),
                    privateSale = parcel.readInt() != 0 ,
                    shopId = parcel.readString(),
                    merchantId = parcel.readString(),
                    shopUrl = parcel.readString(),
                    shopStatus = if (parcel.readInt() == 0) null else run {
                        val shopStatusSet = mutableSetOf<Int>()
                        // Reads the size written after the presence marker, then that many ints.
                        repeat(parcel.readInt()) {
                            shopStatusSet.add(parcel.readInt())
                        }
                        shopStatusSet
                    },
                    includeRelatedKeyword = parcel.readInt() != 0,
                    campaignList = if (parcel.readInt() == 0 ) null else
                        mutableListOf<CampaignFilterInfo>().apply {
                            repeat(parcel.readInt()) { add(parcelableCreator<CampaignFilterInfo>().createFromParcel(parcel)) }
                        },
                    baseSku = parcel.readString(),
                    exactMatch = parcel.createStringArrayList()
                    )
            }

        override fun newArray(size: Int): Array<SearchSettings?> {
            val newArray = arrayOfNulls<SearchSettings>(size)
            return newArray
        }
    }
}
