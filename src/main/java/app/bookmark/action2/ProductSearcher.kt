/*
 * Fetches search docs for item/shop references through SearchService and matches them back to the
 * inputs. Both public search methods go through searchPage, which builds settings, a filter from
 * the items and query params, makes one call, and throws on error. searchAllPages fetches a single
 * page sized to the input. collectMatchingItems pages by offset until every needed key is found, a
 * page is short or empty, or offset reaches numFound. The companion helpers join docs to inputs by
 * the key "itemId:shopId", built the same way everywhere.
 */
package app.bookmark.action2

import app.result.ApiError
import app.result.ApiSuccess
import app.search.filter.ItemFilterBuilder
import app.search.filter.SearchRequestFactory
import app.search.filter.SearchSettings
import app.search.model.ItemPage
import app.search.model.SearchDoc
import app.search3.ItemRef
import com.valvilio.shopping.common.model.BaseItemInfo
import com.valvilio.shopping.search.SearchService
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps no state besides the injected service; every page call builds its settings and filter
 * afresh.
 */
class ProductSearcher(private val searchService: SearchService = SearchService()) {

    companion object {
        /**
         * Indexes docs by "itemId:shopId"; a later doc replaces an earlier one with the same key.
         */
        fun indexByKey(docs: List<SearchDoc>): LinkedHashMap<String, SearchDoc> {
            // LinkedHashMap keeps first-insertion order even when a duplicate replaces the value,
            // e.g. docs A1, B, A2 sharing A's key give order A (holding A2), B.
            val map = LinkedHashMap<String, SearchDoc>()
            for (doc in docs) {
                val key = "${doc.itemId}:${doc.shopId}"
                map[key] = doc
            }
            return map
        }

        /**
         * Returns ONLY the matched docs, in the same order as [baseItemInfos]; each doc is used once.
         */
        @JvmStatic
        fun buildProducts(
            baseItemInfos: List<BaseItemInfo>,
            itemSearchDocs: List<SearchDoc>
        ): ArrayList<SearchDoc> {
            val productArrayList = ArrayList<SearchDoc>()
            // A fresh index per call, so the removals below never touch the caller's list.
            val index = indexByKey(itemSearchDocs)

            for (baseItemInfo in baseItemInfos) {
                val shopId = baseItemInfo.shopId
                val itemId = baseItemInfo.itemId
                // Inputs missing either id produce no entry, so the result can be shorter than the
                // input.
                if (shopId == null || itemId == null) continue
                val key = "$itemId:$shopId"
                val doc = index[key]
                if (doc != null) {
                    productArrayList.add(doc)
                    // Removing the key makes a repeated input find nothing, e.g. inputs X, X with
                    // one doc X yield just X.
                    index.remove(key)
                }
            }

            return productArrayList
        }

        /**
         * Pairs each entry of [compositeDocs] with its matched doc, keeping ONLY the matched ones, in the same order.
         */
        @JvmStatic
        fun buildCompositeProducts(
            compositeDocs: ArrayList<ItemRef<*>>,
            itemSearchDocs: List<SearchDoc>
        ): ArrayList<CompositeProduct> {
            val compositeProducts = ArrayList<CompositeProduct>()
            val index = indexByKey(itemSearchDocs)

            // The key is not removed here, so repeated refs each get a CompositeProduct sharing
            // the same doc.
            for (product in compositeDocs) {
                val shopId = product.shopId
                val itemId = product.itemId
                val key = "$itemId:$shopId"
                val searchDocs = index[key]
                if (searchDocs != null) {
                    // Card info comes from the matched search doc, while compositeProduct keeps
                    // the ref's own doc payload.
                    val compositeProduct = CompositeProduct(
                        searchDocs = searchDocs,
                        compositeProduct = product.doc
                    )
                    compositeProducts.add(compositeProduct)
                }
            }

            return compositeProducts
        }
    }

    /**
     * Public API: searches a single page sized to [itemRefs] and returns its docs.
     */
    suspend fun searchAllPages(
        itemRefs: ArrayList<BaseItemInfo>,
        isNewAPIEnable: Boolean,
        isHideOutOfStockItemsEnable: Boolean,
        isKappaEnable: Boolean,
        coroutineScope: CoroutineScope
    ): List<SearchDoc> {
        // The limit equals the input count, so an empty list asks for zero rows, and matches
        // beyond the first page are never fetched.
        val defaultLimit = itemRefs.size
        val searchResult = searchPage(
            itemRefs, isNewAPIEnable, isHideOutOfStockItemsEnable, isKappaEnable,
            /*offset*/0, /*limit*/defaultLimit, coroutineScope
        )
        return searchResult.items
    }

    /**
     * Public API: collect matches, possibly spanning multiple pages until all found or no more pages.
     */
    suspend fun collectMatchingItems(
        items: ArrayList<BaseItemInfo>,
        isKappaEnable: Boolean,
        coroutineScope: CoroutineScope
    ): List<SearchDoc> {
        if (items.isEmpty()) {
            return emptyList()
        }

        // Only inputs with both ids count and duplicates collapse, e.g. X, X and Y without shopId
        // give one needed key.
        val needed = items.mapNotNull { it.shopId?.let { s -> it.itemId?.let { i -> "$i:$s" } } }.toSet()
        val collected = LinkedHashMap<String, SearchDoc>()

        var offset = 0
        val pageSize = items.size
        // Stays at MAX_VALUE until a response reports numFound, so the loop runs at least once.
        var totalFound = Int.MAX_VALUE
        var reachedAll = false

        // collected is still empty, so this returns early only when no input has both ids, with no
        // network call.
        reachedAll = collected.size >= needed.size

        if (reachedAll) {
            return collected.values.toList()
        }

        // Every page is fetched with the new-API and out-of-stock flags off and with isKappaEnable
        // as the Kappa flag.
        while (!reachedAll && offset < totalFound) {
            // searchPage throws on ApiError, so a failure on any page discards docs already
            // collected.
            val resp = searchPage(
                items,
                false,
                false,
                isKappaEnable,
                offset,
                pageSize,
                coroutineScope
            )

            // update metadata if present
            resp.numFound?.let { totalFound = it }

            // totalFound keeps its previous value when numFound is null; an empty page ends the
            // loop regardless of numFound.
            val docs = resp.items
            if (docs.isEmpty()) break

            for (doc in docs) {
                val key = "${doc.itemId}:${doc.shopId}"
                // First occurrence wins, and docs whose key is not needed are ignored.
                if (key in needed && !collected.containsKey(key)) {
                    collected[key] = doc
                }
            }

            // A short page means this was the last page
            if (docs.size < pageSize) break

            // Only full pages reach here, so offset grows by pageSize, e.g. 5 items with numFound
            // 8 fetch offsets 0 and 5, then stop since 10 is not below 8.
            offset += docs.size
            reachedAll = collected.size >= needed.size

            if (reachedAll) {
                break
            }
        }

        // Order follows first discovery in the results, not the input order.
        return collected.values.toList()
    }

    private suspend fun searchPage(
        items: List<BaseItemInfo>,
        isNewAPIEnable: Boolean,
        isHideOutOfStockItemsEnable: Boolean,
        isKappaEnable: Boolean,
        offset: Int,
        limit: Int,
        coroutineScope: CoroutineScope
    ): ItemPage {
        val searchSettings = SearchSettings()
        // Settings are rebuilt on every call, so flags from one page never leak into another.
        searchSettings.inStockOnly = isHideOutOfStockItemsEnable

        val filterData = ItemFilterBuilder()
        // Every page passes the full items list; only start and rows differ between pages.
        filterData.setItems(items)
        // Must be set before buildRequest and buildQueryParams, which both read searchSettings.
        searchSettings.setUseNewSearch(isNewAPIEnable)

        // 1) Build GspSearchV2QueryParams once
        val queryParams = SearchService.buildQueryParams(
            searchSettings,
            start = offset,
            rows = limit,
            filter = SearchRequestFactory.buildRequest(
                searchSettings,
                filterData,
                emptyList(),
                null,
                isKappaEnable
            ).build(),
            withCommercialDefaults = false,
            withOptionsModelMode = false
        )

        // 2) Single network call
        val searchResult = searchService.search(queryParams, coroutineScope)

        // On success the ItemPage is returned as-is; ApiError rethrows its wrapped exception
        // instead of returning a partial page.
        return when (searchResult) {
            is ApiSuccess -> searchResult.data
            is ApiError -> throw searchResult.exception
        }
    }
}
