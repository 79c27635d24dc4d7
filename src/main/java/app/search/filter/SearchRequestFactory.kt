package app.search.filter

import jp.co.valvilio.api.globalmall.model.search.Atom
import jp.co.valvilio.api.globalmall.model.search.ExpressionSet
import jp.co.valvilio.api.globalmall.model.search.Value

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
         * inventory filter. No filter here depends on searchV1.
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
            if (settings.inStockOnly) {
                request.addParameter("is_inventory_exist", "1")
            }
            return request
        }
    }
}
