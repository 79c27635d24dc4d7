/*
 * Collects search criteria through chained setters on SearchFilter.Builder and, in build(), turns
 * them into a list of serialized filter strings, one per ExpressionSet. Setters only record state
 * in the builder's fields, and nothing is composed until build() runs. build() adds the default
 * criteria first (base, test, private sale, shop/item pairs and shop status), then each optional
 * criterion that is set, then extra expressions, and finally periodic campaign, payment and
 * shipping criteria when no shop id is set. Multi-valued criteria such as brand ids, shop statuses
 * and exact matches are ORed inside one set, while separate criteria become separate list entries.
 * The companion holds the field keys used in the atoms, a price formatter and the shared "1" value
 * used for flags.
 */
package com.valvilio.shopping.search.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.valvilio.shopping.category.CategoryFilter
import com.valvilio.shopping.search.filter.ExpressionSet.Operator
import com.valvilio.shopping.search.model.SearchFilterPayment
import com.valvilio.shopping.search.model.SearchFilterShipping
import jp.co.valvilio.api.globalmall.model.search.Value
import java.util.Date
import jp.co.valvilio.api.globalmall.model.GMLabel
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import jp.co.valvilio.api.globalmall.utils.RGMUtils

/**
 * A utility class that builds filter expressions for search requests.
 */
open class SearchFilter {

    /**
     * Mutable builder: every setter returns this for chaining, and build() reads the fields as
     * they are at the moment it is called.
     */
    open class Builder {

        constructor() {
        }

        constructor(mallId: String?) : this() {
            this.mallId = mallId
        }

        companion object {
            /**
             * ORs one atom per uuid under fieldId, in list order. ["a", "b"] gives atom(fieldId,
             * a) OR atom(fieldId, b). An empty list returns null, so the caller adds nothing.
             */
            private fun createFieldExpression(uuids: List<String>, fieldId: String): ExpressionSet? {
                var set: ExpressionSet? = null
                for (index in uuids.indices) {
                    val atom = Atom(fieldId, Value(uuids[index]))
                    if (index == 0) {
                        set = ExpressionSet(atom)
                    } else {
                        // set is non-null here because index 0 is always visited first and assigns
                        // it.
                        set!!.addOperand(Operator.OR, atom)
                    }
                }
                return set
            }

            /**
             * describe() may return null, and such sets are dropped, so the result can be shorter
             * than the number of sets built.
             */
            private fun toStringList(searchFilter: List<ExpressionSet>): List<String> = searchFilter
                .mapNotNull { it.describe() }
        }

        /**
         * Flattened uuids from the payment and shipping entries. null means the criterion was
         * never set, and build() uses them only when no shop id is set.
         */
        private var paymentUuids: List<String>? = null
        private var shippingUuids: List<String>? = null

        private var shopUrl: String? = null

        private var baseSku: String? = null
        private var exactMatch: List<String>? = null

        /**
         * Cleared and refilled by setBrandIds; an empty list means build() adds no brand filter.
         */
        private var brandIds = mutableListOf<Int>()

        /**
         * Starts at 0, which makes build() add an is_test filter. resetTest() switches it to
         * TRUE_VALUE, which removes that filter.
         */
        private var testValue = Value(0)
        private val baseValue = Value(1)
        /**
         * Defaults to 0, so private sale items are excluded unless setPrivateSaleIncluded(true)
         * sets this to null.
         */
        private var privateSaleValue: Value? = Value(0)
        /**
         * Holds status 2 from the start, so every build has a shop status filter. mutableSetOf
         * keeps insertion order, so statuses added by addShopStatus are ORed after it.
         */
        private val shopStatuses = mutableSetOf(Value(2))
        /**
         * A negative value means unset. Any value of 0 or more adds a price bound in build().
         */
        private var minPrice = -1.0
        private var maxPrice = -1.0

        private val frameCampaignTypes = mutableListOf<String>()
        private val itemIds = mutableListOf<String>()
        /**
         * Appended to the output after most other criteria, in the order addExpression added them,
         * and never cleared.
         */
        private var extraExpressions = mutableListOf<ExpressionSet>()

        private var freeShippingValue: Value? = null

        private var reviewedOnlyValue: Value? = null // null == include all (and reviewed), 1 == reviewed only
        private var inventoryExistValue: Value? = null

        private var pointCampaignDate: Date? = null
        private var liveDate: Date? = null
        /**
         * Range from the lowest filter level up to the chosen one. The two label values are
         * applied only while this is non-null.
         */
        private var filterLevelRange: Range? = null
        private var secondLabel: Value? = null
        private var firstLabel: Value? = null
        private var categoryBuilder: CategoryFilter.Builder? = null
        private var shopId: Value? = null
        private var categoryIds: Value? = null
        private var merchantId: Value? = null
        private var searchByIdBuilder: SearchExpression.Builder<*>? = null
        /**
         * Margin criteria are added only when isMargin is true and marginDate is also set; either
         * one alone has no effect.
         */
        private var isMargin = false
        private var marginDate: Date? = null

        private var periodicCampaignUuids: List<String>? = null

        private var mallId: String? = null

        fun setShopUrl(shopUrl: String?): Builder {
            this.shopUrl = shopUrl
            return this
        }

        fun addShopStatus(status: Int): Builder {
            shopStatuses.add(Value(status))
            return this
        }

        /**
         * Converts the current filter criteria to a list of serialized strings.
         * @return a list of strings representing the search criteria
         */
        fun build(): List<String> {
            // The order of additions below is the order of the returned strings.
            val filters = mutableListOf<ExpressionSet>()

            // Default Criteria
            filters.add(ExpressionSet(Atom(SEARCH_KEY_BASE, baseValue)))

            // Compared with equals on Value. The default 0 is not TRUE_VALUE, so the test filter
            // stays until resetTest() is called.
            if (testValue != TRUE_VALUE) {
                filters.add(ExpressionSet(Atom(SEARCH_KEY_TEST, testValue)))
            }

            var itemExpression: ExpressionSet? = null
            // Each item id is paired with the current shopId as shop AND item, and the pairs are
            // ORed, so items x and y give shop AND x, OR shop AND y. setShopItems sets shopId too,
            // so build() also adds a standalone shop id filter below and skips the periodic
            // campaign, payment and shipping filters.
            itemIds.forEach {
                val shopExpression =
                    Atom(SEARCH_KEY_SHOP_ID, shopId)
                val itemIdExpression =
                    Atom(SEARCH_KEY_ITEM_ID, Value(it))
                val shopPieces = ExpressionSet(shopExpression)
                shopPieces.addOperand(Operator.AND, itemIdExpression)

                if (itemExpression == null) {
                    // The first pair is wrapped in a new set so that later pairs can be ORed onto
                    // it.
                    itemExpression = ExpressionSet(shopPieces)
                } else {
                    itemExpression.addOperand(Operator.OR, shopPieces)
                }
            }

            itemExpression?.let {
                filters.add(it)
            }

            privateSaleValue?.let {
                filters.add(ExpressionSet(Atom(SEARCH_KEY_PRIVATE_SALE, it)))
            }

            var shopExpression: ExpressionSet? = null
            // The first status in the set starts the expression, and each later one is ORed onto
            // it.
            shopStatuses.forEachIndexed { index, statusValue ->
                val expression = Atom(SEARCH_KEY_SHOP_STATUS, statusValue)
                if (index == 0) {
                    shopExpression = ExpressionSet(expression)
                } else {
                    shopExpression?.addOperand(Operator.OR, expression)
                }
            }

            shopExpression?.let {
                filters.add(ExpressionSet(it))
            }
            // End Default Criteria

            liveDate?.let {
                // Both bounds use the same formatted date: the start time runs up to it (* to
                // date) and the end time from it (date to *), which selects items live at that
                // moment.
                val liveDateBegin = RGMUtils.formatDate(it)
                val liveDateRange = Range("*", liveDateBegin)
                val liveDateBeginKey = Atom(SEARCH_KEY_LIVE_DATE_BEGIN, liveDateRange)

                val liveDateEnd = RGMUtils.formatDate(it)
                val liveDateRangeEnd = Range(liveDateEnd, "*")
                val liveDateEndKey = Atom(SEARCH_KEY_LIVE_DATE_END, liveDateRangeEnd)

                filters.add(ExpressionSet(liveDateBeginKey))
                filters.add(ExpressionSet(liveDateEndKey))
            }

            var brandIdsSet: ExpressionSet? = null
            // Ids are ORed in list order, so [3, 5] gives brand_id 3 OR brand_id 5 in one set. An
            // empty list adds nothing.
            brandIds.forEachIndexed { index, id ->
                if (index == 0) {
                    brandIdsSet = ExpressionSet(Atom(SEARCH_KEY_BRAND_ID, Value(id)))
                } else {
                    brandIdsSet?.addOperand(
                        Operator.OR, Atom(SEARCH_KEY_BRAND_ID, Value(id))
                    )
                }
            }

            brandIdsSet?.let {
                filters.add(it)
            }

            // A minimum of 0 still adds a bound; only a negative value skips it. The price is
            // multiplied by 100 before formatting, so 12.5 becomes "1250" and 0.125 becomes
            // "12.5".
            if (minPrice >= 0) {
                val priceMinExpression = Atom(
                    SEARCH_KEY_MIN_PRICE,
                    Range(formatPrice(minPrice * 100), "*")
                )

                filters.add(ExpressionSet(priceMinExpression))
            }

            // Uses the same scaling by 100 as the minimum, as the upper end of an open-ended
            // range.
            if (maxPrice >= 0) {
                val priceMaxExpression = Atom(
                    SEARCH_KEY_MAX_PRICE,
                    Range("*", formatPrice(maxPrice * 100))
                )

                filters.add(ExpressionSet(priceMaxExpression))
            }

            inventoryExistValue?.let {
                val inventoryExpression = Atom(SEARCH_KEY_IN_STOCK_ONLY, it)
                filters.add(ExpressionSet(inventoryExpression))
            }

            // Copied to a local so that the null-or-empty check smart-casts it. An empty URL adds
            // no filter.
            val shopUrl = this.shopUrl
            if (!shopUrl.isNullOrEmpty()) {
                val shopUrlExpression = Atom(SEARCH_KEY_SHOP_URL, Value(shopUrl))
                filters.add(ExpressionSet(shopUrlExpression))
            }

            val baseSku = this.baseSku
            if (!baseSku.isNullOrEmpty()) {
                val baseSkuExpression = Atom(SEARCH_KEY_BASE_SKU, Value(baseSku))
                filters.add(ExpressionSet(baseSkuExpression))
            }

            // A non-null but empty list leaves exactMatchSet null, so nothing is added. Otherwise
            // all values are ORed in one set.
            exactMatch?.let {
                var exactMatchSet: ExpressionSet? = null
                it.forEachIndexed { index, value ->
                    val exactMatchExpression = Atom(
                        SEARCH_KEY_EXACT_MATCH, Value(value)
                    )

                    if (index == 0) {
                        exactMatchSet = ExpressionSet(exactMatchExpression)
                    } else {
                        exactMatchSet?.addOperand(
                            Operator.OR,
                            exactMatchExpression
                        )
                    }
                }

                exactMatchSet?.let { set ->
                    filters.add(ExpressionSet(set))
                }
            }

            // Only a true flag adds a filter, requiring a review count from 1 upward.
            if (reviewedOnlyValue == TRUE_VALUE) {
                val onlyReviewedAtom = Atom(SEARCH_KEY_REVIEW_COUNT, Range("1", "*"))

                filters.add(ExpressionSet(onlyReviewedAtom))
            }

            // Shop, merchant and category ids are added only when set. Their setters store null
            // for empty strings.
            shopId?.let { filters.add(ExpressionSet(Atom(SEARCH_KEY_SHOP_ID, it))) }
            merchantId?.let { filters.add(ExpressionSet(Atom(SEARCH_KEY_MERCHANT_ID, it))) }
            categoryIds?.let {
                filters.add(
                    ExpressionSet(
                        Atom(
                            SEARCH_KEY_SHOP_CATEGORY,
                            it
                        )
                    )
                )
            }

            // The level range is joined by ANDNOT with each label present. Level 300 with two
            // labels gives level 0..300 ANDNOT second label ANDNOT first label.
            filterLevelRange?.let {
                val levelExpression =
                    ExpressionSet(Atom(SEARCH_KEY_FILTER_LEVEL, it))
                secondLabel?.let { label ->
                    levelExpression.addOperand(
                        Operator.ANDNOT,
                        ExpressionSet(Atom(SEARCH_KEY_LABELS, label))
                    )
                }
                firstLabel?.let { label ->
                    levelExpression.addOperand(
                        Operator.ANDNOT,
                        ExpressionSet(Atom(SEARCH_KEY_LABELS, label))
                    )
                }
                filters.add(levelExpression)
            }

            // Category hierarchy
            categoryBuilder?.buildExpression()?.let {
                // The category builder's expression is added only when buildExpression() returns
                // non-null.
                filters.add(ExpressionSet(it))
            }

            // Periodic campaign - frame search
            if (frameCampaignTypes.isNotEmpty()) {
                // Each frame campaign type becomes a separate entry, not an OR group, so two types
                // add two filters. Duplicate types are kept.
                for (frameCampaignType in frameCampaignTypes) {
                    val frameExpression = Atom(
                        SEARCH_KEY_FRAME_CAMPAIGN_TYPES,
                        Value(frameCampaignType)
                    )
                    filters.add(ExpressionSet(frameExpression))
                }
            }

            // setFreeShipping(true) stores TRUE_VALUE here; false stores null, which drops the
            // filter.
            freeShippingValue?.let {
                filters.add(ExpressionSet(Atom(SEARCH_KEY_FRAME_CAMPAIGN_FS, it)))
            }

            pointCampaignDate?.let {
                // Start up to the date and end from the date are joined with AND in one set,
                // selecting point campaigns that run at that date.
                val formatStartDate = RGMUtils.formatDate(it)
                val pointCampaignStartDate =
                    Range("*", formatStartDate)
                val pointCampaignStart = Atom(
                    SEARCH_KEY_ITEM_POINT_CAMPAIGN_START,
                    pointCampaignStartDate
                )

                val formatEndDate = RGMUtils.formatDate(it)
                val pointCampaignEndDate =
                    Range(formatEndDate, "*")
                val pointCampaignEnd = Atom(
                    SEARCH_KEY_ITEM_POINT_CAMPAIGN_END,
                    pointCampaignEndDate
                )
                val pointExpressionSet = ExpressionSet(pointCampaignStart)
                pointExpressionSet.addOperand(Operator.AND, pointCampaignEnd)

                filters.add(ExpressionSet(pointExpressionSet))
            }

            // Adds a margin rate from 2 upward, plus start and end ranges built from one formatted
            // date. The !! on formatDate's result throws if it returns null.
            if (isMargin && marginDate != null) {
                val marginRateValue = Range("2", "*")
                filters.add(
                    ExpressionSet(Atom(SEARCH_KEY_MARGIN_RATE, marginRateValue))
                )

                val stringDate = RGMUtils.formatDate(marginDate)!!
                val marginRateStartValue = Range("*", stringDate)

                filters.add(
                    ExpressionSet(
                        Atom(
                            SEARCH_KEY_MARGIN_RATE_START_DATE,
                            marginRateStartValue
                        )
                    )
                )

                val marginRateEndValue = Range(stringDate, "*")
                filters.add(
                    ExpressionSet(
                        Atom(
                            SEARCH_KEY_MARGIN_RATE_END_DATE,
                            marginRateEndValue
                        )
                    )
                )
            }

            // The by-id builder returns null when it holds no items, and then nothing is added.
            searchByIdBuilder?.build()?.let {
                filters.add(ExpressionSet(it))
            }

            // Extra expressions are added as they were built, without the extra wrapping used for
            // the other criteria.
            if (extraExpressions.isNotEmpty()) {
                filters.addAll(extraExpressions)
            }

            // Periodic campaign, payment and shipping filters are added only when shopId is null
            // or its string form is empty. Any shop id set by setShopId or setShopItems suppresses
            // all three.
            val hasEmptyShopId = shopId == null || shopId.toString().isEmpty()
            // Periodic campaigns
            if (hasEmptyShopId && periodicCampaignUuids != null) {
                var set: ExpressionSet? = null
                // An empty uuid list leaves set null and adds nothing. Otherwise the uuids are
                // ORed in list order.
                for ((index, campaignUuid) in periodicCampaignUuids!!.withIndex()) {
                    val orExpression =
                        Atom(
                            SEARCH_KEY_FRAME_CAMPAIGN_IDS,
                            Value(campaignUuid)
                        )

                    when (index) {
                        0 -> set = ExpressionSet(orExpression)
                        else -> set?.addOperand(Operator.OR, orExpression)
                    }
                }
                set?.let {
                    filters.add(ExpressionSet(it))
                }
            }

            if (hasEmptyShopId) {
                if (paymentUuids != null) {
                    val paymentExpression =
                        createFieldExpression(
                            paymentUuids!!,
                            SEARCH_KEY_PAYMENT_METHODS
                        )

                    paymentExpression?.let {
                        filters.add(ExpressionSet(it))
                    }
                }
                // createFieldExpression returns null for an empty list, which adds nothing.
                if (shippingUuids != null) {
                    val paymentExpression =
                        createFieldExpression(
                            shippingUuids!!,
                            SEARCH_KEY_SHIPPING_METHODS
                        )

                    paymentExpression?.let {
                        filters.add(ExpressionSet(it))
                    }
                }
            }

            return toStringList(filters)
        }

        /**
         * Include or exclude private sale items. Defaults to `false` (excludes private sale items)
         * @param isPrivateSaleIncluded whether to include products with private sale rules
         * @return a [Builder] for chaining
         */
        fun setPrivateSaleIncluded(isPrivateSaleIncluded: Boolean): Builder {
            // Public/true/1 -> null; private sales are encoded as 0.
            privateSaleValue = if (isPrivateSaleIncluded) null else Value(0)
            return this
        }

        /**
         * Only fetch reviewed products, or include them alongside non reviewed products. Defaults to
         * `false` (includes all products)
         * @param onlyProductsWithReviews whether to fetch only products which have reviews
         * @return a [Builder] for chaining
         */
        fun setReviewedOnly(onlyProductsWithReviews: Boolean): Builder {
            // Only true changes state. false returns without touching reviewedOnlyValue, so an
            // earlier true stays in effect.
            if (onlyProductsWithReviews) {
                reviewedOnlyValue = TRUE_VALUE
            }
            return this
        }

        open fun setPaymentUuids(paymentsFlagUUIDs: SnapshotStateList<SearchFilterPayment>): Builder {
            // Each entry contributes all of its uuidList, in entry order. An empty state list
            // yields an empty list, which build() turns into no filter.
            paymentUuids = mutableListOf<String>().apply {
                paymentsFlagUUIDs.forEach { addAll(it.uuidList) }
            }

            return this
        }

        open fun setPeriodicCampaignUuids(periodicCampaignsFlagUUIDs: List<String>): Builder {
            // Stored as given. build() reads it only when no shop id is set.
            periodicCampaignUuids = periodicCampaignsFlagUUIDs

            return this
        }

        open fun setShippingUuids(shippingUUIDs: SnapshotStateList<SearchFilterShipping>): Builder {
            shippingUuids = mutableListOf<String>().apply {
                shippingUUIDs.forEach { addAll(it.uuidList) }
            }

            return this
        }

        fun setShopId(shopId: String?): Builder {
            // A null or empty string clears the shop id, which lets the periodic campaign, payment
            // and shipping filters apply again.
            this.shopId = if (shopId.isNullOrEmpty()) null else Value(shopId)
            return this
        }

        fun setCategoryIds(categoryIds: String?): Builder {
            this.categoryIds = if (categoryIds.isNullOrEmpty()) null else Value(categoryIds)
            return this
        }

        /**
         * Replaces both shopId and the item ids. Unlike setShopId, any non-null shopId is stored
         * even if empty, and a null itemIds only clears the ids.
         */
        fun setShopItems(
            shopId: String?,
            itemIds: List<String>?
        ): Builder {
            this.shopId = shopId?.let { Value(it) }
            this.itemIds.clear()
            itemIds?.let {
                this.itemIds.addAll(it)
            }

            return this
        }

        fun setMerchantId(merchantId: String?): Builder {
            this.merchantId = if (merchantId.isNullOrEmpty()) null else Value(merchantId)
            return this
        }

        /**
         * An empty string is stored, but build() adds no filter for it.
         */
        fun setBaseSku(baseSku: String): Builder {
            this.baseSku = baseSku

            return this
        }

        /**
         * Stored by reference, so the list's contents are read when build() runs.
         */
        fun setExactMatch(exactMatch: List<String>): Builder {
            this.exactMatch = exactMatch

            return this
        }

        /**
         * A null or empty list clears any earlier brand ids.
         */
        fun setBrandIds(brandIds: List<Int>?): Builder {
            this.brandIds.clear()
            if (!brandIds.isNullOrEmpty()) {
                this.brandIds.addAll(brandIds)
            }

            return this
        }

        /**
         * Pass a negative value to remove a previously set minimum.
         */
        fun setMinPrice(minPrice: Double): Builder {
            this.minPrice = minPrice

            return this
        }

        fun setMaxPrice(maxPrice: Double): Builder {
            this.maxPrice = maxPrice

            return this
        }

        /**
         * false stores null, so no stock filter is added at all, rather than one with a 0 value.
         */
        fun setInventoryExist(exist: Boolean): Builder {
            this.inventoryExistValue = if (exist) TRUE_VALUE else null

            return this
        }

        fun setCategoryBuilder(filter: CategoryFilter.Builder?): Builder {
            categoryBuilder = filter

            return this
        }

        /**
         * Drops the is_test filter from every later build; no setter turns it back on.
         */
        fun resetTest(): Builder {
            testValue = TRUE_VALUE

            return this
        }

        /**
         * Each call adds one more single-atom filter to the output.
         */
        fun addExpression(key: String, value: String): Builder {
            val expression = ExpressionSet(Atom(key, Value(value)))
            extraExpressions.add(expression)

            return this
        }

        fun setFreeShipping(isFreeShipping: Boolean): Builder {
            freeShippingValue = if (isFreeShipping) TRUE_VALUE else null

            return this
        }

        /**
         * Stores the type's tag as a string, and build() adds one filter per stored type.
         */
        fun addFrameCampaignType(frameCampaignType: TWSearchDocs.FrameCampaignType): Builder {
            frameCampaignTypes.add(frameCampaignType.tag.toString())

            return this
        }

        /**
         * A null level clears the range, and with it the labels, because build() applies labels
         * only inside the range. Only the first two labels in the list are used, and with one
         * label secondLabel is null. The range runs from the first constant's value, 0, to
         * level.value, so MEMBER_BASED gives 0 to 400.
         */
        fun setFilterLevel(
            level: FilterLevel?,
            filterLabelsList: List<GMLabel>
        ): Builder {
            filterLevelRange =
                level?.let {
                    Range(FilterLevel.AUTO_RAKUTEN.value.toLong().toString(), level.value.toString())
                }
            firstLabel = filterLabelsList.getOrNull(0)?.let { Value(it.labelId) }
            secondLabel = filterLabelsList.getOrNull(1)?.let { Value(it.labelId) }
            return this
        }

        fun setSearchByIdBuilder(searchByIdQueryBuilder: SearchExpression.Builder<*>?): Builder {
            this.searchByIdBuilder = searchByIdQueryBuilder

            return this
        }

        /**
         * Takes effect only together with setMargin(true).
         */
        fun setMarginDate(time: Date?): Builder {
            this.marginDate = time
            return this
        }

        fun setMargin(isMargin: Boolean): Builder {
            this.isMargin = isMargin
            return this
        }
    }

    /**
     * ALL reuses the first constant's value, so setFilterLevel builds a 0 to 0 range for it.
     */
    enum class FilterLevel(val value: Int) {
        AUTO_RAKUTEN(0),

        AUTO_SHOP(100),

        USER_DIRECTED_RAKUTEN(200),

        USER_DIRECTED_SHOP(300),

        MEMBER_BASED(400),

        ALL(AUTO_RAKUTEN.value)
    }

    companion object {

        const val SEARCH_KEY_BASE = "is_base"
        const val SEARCH_KEY_TEST = "is_test"
        const val SEARCH_KEY_SHOP_ID = "shop_id"
        const val SEARCH_KEY_ITEM_ID = "item_id"
        const val SEARCH_KEY_MERCHANT_ID = "merchant_id"
        const val SEARCH_KEY_PRIVATE_SALE = "frame_is_private"
        const val SEARCH_KEY_SHOP_STATUS = "shop_status"
        const val SEARCH_KEY_LIVE_DATE_BEGIN = "live_start_time"
        const val SEARCH_KEY_LIVE_DATE_END = "live_end_time"
        const val SEARCH_KEY_BRAND_ID = "brand_id"
        const val SEARCH_KEY_MIN_PRICE = "calc_active_price_min"
        const val SEARCH_KEY_MAX_PRICE = "calc_active_price_max"
        const val SEARCH_KEY_IN_STOCK_ONLY = "is_inventory_exist"
        const val SEARCH_KEY_SHOP_URL = "shop_url"
        const val SEARCH_KEY_BASE_SKU = "base_sku"
        const val SEARCH_KEY_EXACT_MATCH = "exact_match"
        const val SEARCH_KEY_REVIEW_COUNT = "review_count"
        const val SEARCH_KEY_SHOP_CATEGORY = "shop_category_ids"
        const val SEARCH_KEY_FILTER_LEVEL = "search_filter_level"
        const val SEARCH_KEY_LABELS = "labels"
        const val SEARCH_KEY_FRAME_CAMPAIGN_TYPES = "frame_campaign_types"
        const val SEARCH_KEY_FRAME_CAMPAIGN_FS = "frame_campaign_fs"
        const val SEARCH_KEY_ITEM_POINT_CAMPAIGN_START = "item_point_campaign_start"
        const val SEARCH_KEY_ITEM_POINT_CAMPAIGN_END = "item_point_campaign_end"
        const val SEARCH_KEY_MARGIN_RATE = "margin_rate"
        const val SEARCH_KEY_MARGIN_RATE_START_DATE = "margin_rate_start_date"
        const val SEARCH_KEY_MARGIN_RATE_END_DATE = "margin_rate_end_date"
        const val SEARCH_KEY_FRAME_CAMPAIGN_IDS = "frame_campaign_ids"
        const val SEARCH_KEY_PAYMENT_METHODS = "payment_method_ids"
        const val SEARCH_KEY_SHIPPING_METHODS = "shipping_method_ids"

        /**
         * Whole numbers print without a decimal part, so 1250.0 gives "1250". Others keep their
         * fraction through %s, so 12.5 gives "12.5".
         */
        private fun formatPrice(price: Double): String {
            val totalLength = price.toLong().toDouble()
            return if (price == totalLength) {
                String.format("%d", price.toLong())
            } else {
                String.format("%s", price)
            }
        }

        /**
         * Shared "1" flag value. setReviewedOnly assigns this same instance, and build() compares
         * reviewedOnlyValue and testValue against it.
         */
        private val TRUE_VALUE = Value("1")
    }
}
