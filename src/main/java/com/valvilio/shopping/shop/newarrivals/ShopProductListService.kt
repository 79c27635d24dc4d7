/*
 * Builds product lists for a shop page. One list is a newest-first search of the shop's items. The
 * other is a featured-products list driven by the page-design widget. The featured path fetches
 * the FEATURED_PRODUCTS widget through the aggregator and turns its item ids into BaseItemInfo
 * drafts. It then runs a blocking search for their docs, keeps the docs matching the drafts, and
 * layers point-campaign rates onto them. A failed widget call becomes an APIError, while a
 * disabled widget or an empty search gives an empty list.
 */
package com.valvilio.shopping.shop.newarrivals

import com.valvilio.rakutenapi.Endpoint
import com.valvilio.rakutenapi.io.aggregator.ResultError
import com.valvilio.rakutenapi.io.aggregator.ResultSuccess
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetQueryParams
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetResponse
import com.valvilio.shopping.common.async.BaseAsyncService
import com.valvilio.shopping.common.network.aggregator.AggregatorAPIService
import app.result2.APIError
import app.result2.ApiResult as APIResult
import app.result2.APISuccess
import com.valvilio.shopping.common.productlisting.ProductListingService
import com.valvilio.shopping.common.productlisting.ResultData
import com.valvilio.shopping.campaigns.CampaignService
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.search.SearchService
import com.valvilio.shopping.search.filter.SearchSettings
import com.valvilio.shopping.search.filter.SortType
import com.valvilio.shopping.search.result.SearchResultService
import java.util.Date
import java.util.concurrent.ExecutionException
import jp.co.valvilio.api.globalmall.model.BaseItemInfo
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.model.GMRuleComponent.Page
import jp.co.valvilio.api.globalmall.model.search.SearchAggregator
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state beyond the injected search service; each call creates its own CampaignService,
 * ProductListingService or AggregatorAPIService.
 */
class ShopProductListService(
    private val searchResultService: SearchResultService
) : BaseAsyncService() {

    /**
     * Search NewArrivals
     */
    fun searchNewArrivals(shopId: String, merchantId: String): ResultData<List<TWSearchDocs>>? {
        val sortType = SortType.NEW_ARRIVALS
        val searchSettings = SearchSettings().apply {
            this.sortOption = sortType
            this.shopId = shopId
            this.merchantId = merchantId
        }
        // Scoping to one shop comes from the shopId and merchantId in the settings together with
        // isShopSearch, and ordering comes from the NEW_ARRIVALS sort option.
        val searchResult = searchResultService.searchItems(
            searchSettings,
            0,
            Page.SHOP_SEARCH,
            30,
            isShopSearch = true
        )
        // A null at any level (no result, response or docs) returns null rather than an
        // unsuccessful ResultData; any non-null docs list, even an empty one, is wrapped with
        // success true.
        val docs = searchResult?.response?.docs
        return docs?.let {
            ResultData(true, it)
        }
    }

    /**
     * Get featuredProductsDocs
     */
    suspend fun getFeaturedSearchDocs(
        coroutinesScope: CoroutineScope,
        merchantId: String,
        shopId: String,
    ): APIResult<List<TWSearchDocs>> {
        // The aggregator call runs in the caller's scope; only a successful widget response moves
        // on to the featured lookup.
        val result = retrievePageDesign(shopId, merchantId, coroutinesScope)
        return when (result) {
            is APISuccess<PageDesignShopWidgetBulkGetResponse> -> {
                // A missing widget or featuredProducts entry passes null on, which makes
                // retrieveFeaturedProduct return an empty list, so the success carries an empty
                // list.
                val featuredProduct = result.data.widget?.featuredProducts
                val featuredItems = retrieveFeaturedProduct(featuredProduct, shopId, merchantId)
                APISuccess(featuredItems)
            }
            is APIError -> APIError(result.exception)
        }
    }

    /**
     * Retrieve Featured Products from Page Design API and add point campaigns to the product list.
     * @param featuredProduct is Featured Product widget data.
     * @param shopId indicate the current shopId.
     * @param merchantId indicate the current merchantId.
     * @param externalCoroutineScope is an optional param used if any external coroutine scope is available.
     */
    suspend fun retrieveFeaturedProduct(
        featuredProduct: PageDesignShopWidgetBulkGetResponse.Widgets.FeaturedProducts?,
        shopId: String,
        merchantId: String,
        externalCoroutineScope: CoroutineContext = Dispatchers.IO
    ): List<TWSearchDocs> {
        // Despite its name, the parameter is a CoroutineContext defaulting to Dispatchers.IO, and
        // the blocking search inside runs on it.
        return withContext(externalCoroutineScope) {
            var docs: List<TWSearchDocs> = mutableListOf()
            // Only an explicitly enabled widget is processed; a null or false flag leaves docs
            // empty.
            if (featuredProduct?.isEnabled == true) {
                val draftDocs = mutableListOf<BaseItemInfo>()
                // CampaignService
                val campaignService = CampaignService()
                // Each widget entry becomes a draft with its id plus the shop and merchant passed
                // in; a null list leaves the drafts empty, yet the search is still made.
                featuredProduct.list?.forEach { item ->
                    draftDocs.add(
                        BaseItemInfo().apply {
                            itemId = item.id
                            this.shopId = shopId
                            this.merchantId = merchantId
                        }
                    )
                }
                // A null showOutOfStock counts as false; a null search result skips all campaign
                // work and leaves docs empty.
                searchProductDocs(
                    draftDocs,
                    featuredProduct.showOutOfStock ?: false,
                    Page.SHOP_SEARCH
                )?.let { it ->
                    docs = ProductListingService().filterMatchingDocs(draftDocs, it)
                    // Get Point Campaigns in the new product docs.
                    val campaignResponse: List<GMBridgeCampaign> =
                        campaignService.fetchPointCampaigns(docs)

                    // Add Mall Point to itemPointRate
                    val mallPointRate: Long =
                        campaignService.sumMallPointDiscounts(campaignResponse)

                    // The mall rate is added to each doc of the raw search result it, after
                    // campaigns were fetched for the filtered docs; for example, a rate of 2 with
                    // a mall rate of 3 becomes 5, with the campaign window starting now.
                    if (mallPointRate != 0L) {
                        // Add the points.
                        it.forEach { item ->
                            item.itemPointRate = item.itemPointRate + mallPointRate
                            item.pointCampaignStart = Date()
                            item.pointCampaignEnd = GMUtils.getALongTimeFromNow()
                        }
                    }

                    // A null return keeps the filtered docs as they are.
                    campaignService.applyShopCampaignPoints(docs, campaignResponse)
                        ?.let { updatedDocs ->
                            docs = updatedDocs
                        }
                }
            }
            // This list is the value withContext returns.
            docs
        }
    }

    /**
     * Retrieve Featured products
     */
    private suspend fun retrievePageDesign(
        shopId: String,
        merchantId: String,
        coroutinesScope: CoroutineScope,
    ): APIResult<PageDesignShopWidgetBulkGetResponse> {

        // Only this one widget is requested, for the MOBILE layout.
        val widgetList = listOf("FEATURED_PRODUCTS")

        val param =
            PageDesignShopWidgetBulkGetQueryParams(merchantId, shopId, "MOBILE", widgetList)
        val resultBlock =
            AggregatorAPIService().fetchSingleResult(
                coroutinesScope,
                AggregatorRequest.BffRequest(
                    authRequired = true,
                    method = "POST",
                    endpoint = Endpoint.PAGEDESIGN_SHOPWIDGET_BULK_GET,
                    queryParams = param
                )
            )

        return when (resultBlock) {
            is ResultSuccess -> {
                val shopAround =
                    resultBlock.responses.firstOrNull()?.response as? PageDesignShopWidgetBulkGetResponse
                // Only the first response is read; if it is missing or of another type, the early
                // return yields an APIError instead of a success.
                APISuccess(shopAround ?: return APIError(Exception("no valid BFF response")))
            }
            is ResultError -> APIError(Exception(resultBlock.throwable))
        }
    }

    /**
     * Searches the docs of the given items.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    private fun searchProductDocs(
        baseItemInfo: List<BaseItemInfo>,
        isOutOfStock: Boolean,
        componentPage: Page
    ): List<TWSearchDocs>? {
        // Only the out-of-stock flag and page vary; the other flags are fixed false.
        val searchQueryParams = ProductListingService().createSearchQueryParams(
            baseItemInfo,
            isOutOfStock,
            false,
            false,
            componentPage,
            false
        )
        val searchService = SearchService.searchAsync(
            searchQueryParams = searchQueryParams
        )
        // get blocks the calling thread until the async search finishes, which is why callers run
        // it on the IO dispatcher and why it declares InterruptedException and ExecutionException.
        val result = searchService.get()
        // A result that is not a SearchAggregator gives null, which callers treat as no docs.
        val searchAggregator = result as? SearchAggregator
        return searchAggregator?.searchResult?.response?.docs
    }

}
