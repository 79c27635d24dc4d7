package app.search.filter

import jp.co.valvilio.api.globalmall.model.search.Atom
import jp.co.valvilio.api.globalmall.model.search.ExpressionSet
import jp.co.valvilio.api.globalmall.model.search.Range
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs.FrameCampaignType
import jp.co.valvilio.api.globalmall.model.search.Value
import jp.co.valvilio.api.globalmall.utils.RGMUtils
import java.math.BigDecimal
import java.util.Date

/**
 * Builds the filter list (keyed_filter) of a search request from the search settings and, where
 * the search is for given items, from those items.
 */
class SearchRequestFactory(val searchSettings: SearchSettings) {

    /**
     * The filters of one request; more can be added before it is built.
     */
    class Request {
        private val filters = ArrayList<KeyedFilter>()

        fun add(filter: KeyedFilter): Request {
            filters.add(filter)
            return this
        }

        fun addParameter(key: String, value: String): Request = add(FieldFilterCondition(key, Value(value)))

        fun build(): ArrayList<KeyedFilter> = filters
    }

    companion object {
        /**
         * services picks items by item and shop id, itemIds picks items by item id alone, each
         * entry of queryParamsMap is one field:value filter; in-stock-only settings add the
         * inventory filter, and the filter's price range, hot, campaign, review and ad options, category
         * and brands add theirs, as do the shop category, the shop URL, the compared base SKU and, for an exact-match
         * search, the labels as exact-match terms. No filter here depends on searchV1.
         */
        @Suppress("UNUSED_PARAMETER")
        fun buildRequest(
            settings: SearchSettings,
            services: ItemFilterBuilder?,
            itemIds: List<String>?,
            queryParamsMap: Map<String, String>?,
            searchV1: Boolean,
        ): Request {
            val request = Request()
            services?.build()?.let { request.add(it) }
            if (!itemIds.isNullOrEmpty()) {
                val ids = ExpressionSet(Atom("item_id", Value("\"${itemIds[0]}\"")))
                for (i in 1 until itemIds.size) {
                    ids.addOperand(ExpressionSet.Operator.OR, Atom("item_id", Value("\"${itemIds[i]}\"")))
                }
                request.add(ExpressionFilter(ids))
            }
            queryParamsMap?.forEach { (key, value) -> request.addParameter(key, value) }
            val filter = settings.filter
            if (settings.inStockOnly || filter.inventoryFlag) {
                request.addParameter("is_inventory_exist", "1")
            }
            // Prices are sent in hundredths; a negative price (NO_PRICE) leaves that side open.
            if (filter.minPrice.signum() >= 0) {
                request.add(FieldFilterCondition("calc_active_price_min", Range(hundredths(filter.minPrice), "*")))
            }
            if (filter.maxPrice.signum() >= 0) {
                request.add(FieldFilterCondition("calc_active_price_max", Range("*", hundredths(filter.maxPrice))))
            }
            if (filter.shippingFlag) {
                request.addParameter("frame_campaign_fs", "1")
            }
            if (filter.reviewsFlag) {
                request.add(FieldFilterCondition("review_count", Range("1", "*")))
            }
            // Ads only: a margin rate of at least 2 whose window holds the present time.
            if (filter.adFlag) {
                val now = RGMUtils.formatDate(Date())
                request.add(FieldFilterCondition("margin_rate", Range("2", "*")))
                request.add(FieldFilterCondition("margin_rate_start_date", Range("*", now)))
                request.add(FieldFilterCondition("margin_rate_end_date", Range(now, "*")))
            }
            // Each campaign type asked for is a filter of its own, so all of them must apply.
            mapOf(
                FrameCampaignType.DISCOUNT to filter.saleFlag,
                FrameCampaignType.POINT to filter.pointsFlag,
                FrameCampaignType.COUPON to filter.couponFlag,
                FrameCampaignType.BUNDLE to filter.bundleFlag,
                FrameCampaignType.ODC to filter.orderDiscountFlag,
            ).filterValues { it }.keys.forEach { request.addParameter("frame_campaign_types", it.tag.toString()) }
            // Any of the campaigns asked for matches.
            filter.campaignFlags.filterNotNull().takeIf { it.isNotEmpty() }?.let { ids ->
                val campaigns = ExpressionSet(Atom("frame_campaign_ids", Value(ids[0])))
                for (i in 1 until ids.size) {
                    campaigns.addOperand(ExpressionSet.Operator.OR, Atom("frame_campaign_ids", Value(ids[i])))
                }
                request.add(ExpressionFilter(campaigns))
            }
            // A category matches at any of its five levels; "0" is all categories.
            filter.rakutenCategory?.id?.takeIf { it.isNotEmpty() && it != "0" }?.let { id ->
                val levels = ExpressionSet(Atom("rakuten_product_category_id1", Value(id)))
                for (level in 2..5) {
                    levels.addOperand(ExpressionSet.Operator.OR, Atom("rakuten_product_category_id$level", Value(id)))
                }
                request.add(ExpressionFilter(levels))
            }
            // A shop category of an in-shop search; "0" is the whole shop.
            filter.shopCategory?.id?.takeIf { it.isNotEmpty() && it != "0" }?.let { request.addParameter("shop_category_ids", it) }
            if (filter.brandIds.isNotEmpty()) {
                val brands = ExpressionSet(Atom("brand_id", Value(filter.brandIds[0])))
                for (i in 1 until filter.brandIds.size) {
                    brands.addOperand(ExpressionSet.Operator.OR, Atom("brand_id", Value(filter.brandIds[i])))
                }
                request.add(ExpressionFilter(brands))
            }
            // The shop URL (an in-shop search's or the compared item's) and base SKU; a price comparison's exact-match terms.
            settings.compareShopUrl?.takeIf { it.isNotEmpty() }?.let { request.addParameter("shop_url", it) }
            settings.compareBaseSku?.takeIf { it.isNotEmpty() }?.let { request.addParameter("base_sku", it) }
            settings.labels?.takeIf { settings.exactMatch && it.isNotEmpty() }?.let { terms ->
                val exact = ExpressionSet(Atom("exact_match", Value(terms[0])))
                for (i in 1 until terms.size) {
                    exact.addOperand(ExpressionSet.Operator.OR, Atom("exact_match", Value(terms[i])))
                }
                request.add(ExpressionFilter(exact))
            }
            return request
        }

        /** 12.5 becomes "1250", 500 "50000". */
        private fun hundredths(price: BigDecimal): String = price.movePointRight(2).stripTrailingZeros().toPlainString()
    }
}
