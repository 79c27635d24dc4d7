/*
 * Loads the products for a shop's featured-products section, and runs a search for a store's new
 * arrivals. loadFeaturedProducts uses the widget data passed in. When that is null, it asks
 * fetchFeaturedWidget for the data, which sends a single aggregator request. The item ids listed
 * in the widget are then turned into products through ProductSearcher. Featured loading returns
 * failures as ApiError, while searchNewArrivals throws them.
 */
package app.pages

import app.bookmark.action2.ProductSearcher
import app.bookmark.action2.ResultData
import app.aggregator.ResultError
import app.aggregator.ResultSuccess
import app.aggregator2.AggregatorRepository
import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess
import app.search.filter.SearchRequestFactory
import app.search.filter.SearchSettings
import com.valvilio.shopping.search.filter.SortType
import app.search.model.SearchDoc
import com.valvilio.rakutenapi.Endpoint
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetQueryParams
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetResponse
import com.valvilio.rakutenapi.model.shop.widget.FeaturedProduct
import com.valvilio.shopping.common.model.BaseItemInfo
import com.valvilio.shopping.search.SearchService
import com.valvilio.shopping.search.result.SearchResultService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeaturedProductRepository(
    private val searchResultService: SearchResultService,
    private val compositeItemListService: ProductSearcher,
) {
    /**
     * A failed widget fetch is returned as ApiError, and any Exception raised while fetching or
     * building items is caught below and wrapped. A disabled widget, or a response without a
     * featured-products section, gives ApiSuccess with an empty list.
     */
    suspend fun loadFeaturedProducts(
        scope: CoroutineScope,
        initialData: FeaturedProduct?,
        merchantId: String,
        shopId: String
    ): ApiResult<List<SearchDoc>> {
        return try {
            suspend fun fetchWidgetData() =
                fetchFeaturedWidget(shopId, merchantId, scope)

            val data = initialData ?: run {
                val response = fetchWidgetData()
                if (response is ApiError) {
                    // This returns from loadFeaturedProducts itself, not only from run, so no item
                    // lookup happens after a failed widget fetch.
                    return ApiError(response.exception)
                }
                (response as ApiSuccess).data.widget?.featuredProduct
            }
            // Item lookup runs on the IO dispatcher, and a null result from fetchFeaturedItems
            // becomes an empty list.
            withContext(Dispatchers.IO) {
                ApiSuccess(data?.fetchFeaturedItems(shopId, merchantId, scope) ?: listOf())
            }
        } catch (e: Exception) {
            ApiError(e)
        }
    }

    /**
     * Returns null when isEnabled is false or null, an empty list when the widget lists no items,
     * and otherwise the built products. Each listed id becomes a BaseItemInfo with the given
     * merchant and shop, so two ids give two entries looked up in one collectMatchingItems call.
     * Out-of-stock items are requested only when showOutOfStock is exactly true.
     */
    private suspend fun FeaturedProduct.fetchFeaturedItems(
        shopId: String,
        merchantId: String,
        scope: CoroutineScope
    ): List<SearchDoc>? {
        if (isEnabled != true) {
            return null
        }

        val items = ArrayList(this.list?.map {
            BaseItemInfo(merchantId, shopId, it.id)
        } ?: listOf())

        if (items.isEmpty()) {
            return listOf()
        }

        return ProductSearcher.buildProducts(
            items,
            compositeItemListService.collectMatchingItems(
                items,
                showOutOfStock == true,
                scope
            )
        )
    }

    /**
     * Searches with the sort set to new arrivals, filtered by the given genre and store names. A
     * failed search is thrown as its exception rather than returned, so callers must catch it.
     */
    suspend fun searchNewArrivals(
        requestContext: CoroutineScope,
        genreName: String,
        storeName: String,
    ): ResultData<List<SearchDoc>>? {
        val searchSettings = SearchSettings()
            .apply {
                sortOption = SortType.NEW_ARRIVALS
                this.genreName = genreName
                this.storeName = storeName
            }

        return when (
            val result = searchResultService.searchService.search(
                SearchService.buildQueryParams(
                    searchSettings,
                    0,
                    30,
                    SearchRequestFactory.buildRequest(searchSettings, null, null, null, true).build(),
                    false,
                    false
                ),
                requestContext
            )
        ) {
            is ApiSuccess -> {
                ResultData(result.data.items)
            }
            is ApiError -> {
                throw result.exception
            }
        }
    }

    /**
     * Sends one POST through a newly created AggregatorRepository, asking the page-design bulk
     * endpoint for the shop's FEATURED_PRODUCTS widget with the MOBILE value. Only the first
     * response is used. If it is missing or of another type, the result is an ApiError, and an
     * aggregator failure is wrapped around its throwable.
     */
    suspend fun fetchFeaturedWidget(
        shopId: String,
        merchantId: String,
        scope: CoroutineScope
    ): ApiResult<PageDesignShopWidgetBulkGetResponse> {
        val aggregatorRepository = AggregatorRepository()

        val aggregatorRequest = AggregatorRequest.BffRequest(
            method = "POST",
            endpoint = Endpoint.PAGEDESIGN_SHOPWIDGET_BULK_GET,
            queryParams = PageDesignShopWidgetBulkGetQueryParams(
                merchantId,
                shopId,
                "MOBILE",
                listOf("FEATURED_PRODUCTS")
            )
        )

        return when (
            val result = aggregatorRepository.fetchAggregator(
                coroutineScope = scope,
                requestList = listOf(aggregatorRequest)
            )
        ) {
            is ResultSuccess -> {
                val response = result.responses.firstOrNull()?.response

                if (response is PageDesignShopWidgetBulkGetResponse) {
                    ApiSuccess(data = response)
                } else {
                    ApiError(Exception("no valid BFF response"))
                }
            }
            is ResultError -> ApiError(Exception(result.throwable))
        }
    }
}
