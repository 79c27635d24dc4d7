/*
 * Builds shop product lists for a given shop and merchant by querying search services and
 * returning docs wrapped in a successful ResultData. getNewArrivals runs one search sorted by
 * newest arrivals. getFeaturedSearchDocs first fetches the shop's page design for its
 * featured-products section, then toFeaturedDocs turns the listed product ids into search docs via
 * searchItemDocs and applies campaign data. The page-design and search calls block on their
 * futures, so these methods must run off the main thread.
 */
package com.valvilio.shopping.shop.newarrivals

import com.android.volley.toolbox.RequestFuture
import com.valvilio.shopping.App
import com.valvilio.shopping.authenticate.anonymous.AnonymousTokenManager
import com.valvilio.shopping.campaigns.CampaignService
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.productlisting.ResultData
import com.valvilio.shopping.home.contenttile.TileSection
import com.valvilio.shopping.search.SearchInflateService
import com.valvilio.shopping.search.SearchService
import com.valvilio.shopping.search.filter.SearchSettings
import com.valvilio.shopping.search.filter.SortType
import com.valvilio.shopping.search.result.SearchResultServiceImpl
import jp.co.valvilio.api.globalmall.io.GMPageDesignRequest
import jp.co.valvilio.api.globalmall.model.BaseItemInfo
import jp.co.valvilio.api.globalmall.model.GMPageDesignResult
import jp.co.valvilio.api.globalmall.model.GMRuleComponent
import jp.co.valvilio.api.globalmall.model.search.SearchAggregator
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import jp.co.valvilio.api.globalmall.model.shop.FeaturedProduct
import java.util.Date
import java.util.concurrent.ExecutionException

class NewArrivalsService(private val searchResultService: SearchResultServiceImpl) {

    fun getNewArrivals(shopId: String, merchantId: String): ResultData<List<TWSearchDocs>>? {
        val settings = SearchSettings().apply {
            sortOption = SortType.NEW_ARRIVALS
            this.shopId = shopId
            this.merchantId = merchantId
        }
        val result = searchResultService.getSearchResult(settings, 0, GMRuleComponent.Page.SHOP_SEARCH, 30, false, true)
        // Yields null when the search result, its response or its docs list is null; otherwise it
        // returns a successful ResultData holding the docs.
        return result?.response?.docs?.let { ResultData(true, it) }
    }

    fun getFeaturedSearchDocs(shopId: String, merchantId: String): ResultData<List<TWSearchDocs>> {
        val pageDesign = AnonymousTokenManager.execRequest {
            // get() blocks until the Volley request finishes and throws ExecutionException if the
            // request fails; the token supplied by execRequest is sent as the request's
            // authorization.
            requestPageDesign(shopId, merchantId, it).get()
        }

        pageDesign.validate()
        val list = toFeaturedDocs(pageDesign.featuredProducts, shopId, merchantId)

        return ResultData(true, list)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun toFeaturedDocs(featuredProduct: FeaturedProduct?, shopId: String, merchantId: String): List<TWSearchDocs> {
        // Stays an empty list when there is no featured product data, it has no products, or the
        // item search returns no docs.
        var list: List<TWSearchDocs> = ArrayList()
        if (featuredProduct != null && featuredProduct.hasProducts()) {
            val baseItemInfoList = mutableListOf<BaseItemInfo>()
            val campaignService = CampaignService()

            // Creates one BaseItemInfo per featured product id, all sharing the caller's shop and
            // merchant, so the search can look the items up in bulk.
            for (product in featuredProduct.list) {
                val baseItem = BaseItemInfo()
                baseItem.itemId = product.id
                baseItem.shopId = shopId
                baseItem.merchantId = merchantId
                baseItemInfoList.add(baseItem)
            }
            val searchResultList = searchItemDocs(baseItemInfoList, featuredProduct.showOutOfStock, GMRuleComponent.Page.SHOP_SEARCH)
            if (searchResultList != null) {
                // Docs are matched back onto the featured item list, and this matched list is what
                // the campaign lookups and the return value use.
                list = SearchInflateService().matchDocsToItems(baseItemInfoList, searchResultList)
                val pointCampaigns = campaignService.getBridgeCampaigns(list)
                val maxPointRate = campaignService.getPointRate(pointCampaigns)
                // With a max point rate of 5, a doc at rate 2 becomes 7, and its campaign window
                // runs from now to GMUtils.getALongTimeFromNow(). A zero rate leaves the docs
                // untouched.
                if (maxPointRate != 0L) {
                    for (item in searchResultList) {
                        item.itemPointRate = item.itemPointRate + maxPointRate
                        item.pointCampaignStart = Date()
                        item.pointCampaignEnd = GMUtils.getALongTimeFromNow()
                    }
                }

                val productCampaign = campaignService.getProductCampaign(list, pointCampaigns)
                // The product-campaign result replaces the list only when it is non-null;
                // otherwise the matched list is kept.
                if (productCampaign != null) {
                    list = productCampaign
                }
            }
        }

        return list
    }

    private fun requestPageDesign(shopId: String, merchantId: String, authorization: String): RequestFuture<GMPageDesignResult> {
        val future = RequestFuture.newFuture<GMPageDesignResult>()
        // Only the FEATURED_PRODUCTS tile section is requested. The same future acts as success
        // and error listener, so its get() either returns the page design or throws.
        GMPageDesignRequest.Builder(
            merchantId,
            shopId,
            arrayOf(TileSection.Type.FEATURED_PRODUCTS.name)
        ).build(future, future)
            .setToken(authorization)
            .queue(App.get().queue)
        return future
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun searchItemDocs(baseItemInfo: List<BaseItemInfo>, isOutOfStock: Boolean, componentPage: GMRuleComponent.Page): List<TWSearchDocs>? {
        val gspSearchV2QueryParams = SearchInflateService.buildSearchQuery(baseItemInfo, isOutOfStock, false, false, componentPage, false)
        // Blocks on the search future; the cast assumes the result is a SearchAggregator and would
        // throw ClassCastException otherwise.
        val gmSearchResult = SearchService.requestSearch(gspSearchV2QueryParams).get() as SearchAggregator<*>
        val response = gmSearchResult.searchResult.response
        // A null response gives null, and callers treat that as no docs found.
        return response?.docs as List<TWSearchDocs>?
    }
}
