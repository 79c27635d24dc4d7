/*
 * Turns a list of base items into a search query, runs it, and adds campaign points to the
 * returned docs. The main path is searchProducts, then createSearchQueryParams, then
 * fetchSearchDocs, then applyCampaignPoints. mapDocsByKey indexes docs by the key from
 * SearchComposite. buildCompositeProducts and filterMatchingDocs use that index to pair docs back
 * with their source entries. The companion's campaignEndDate is shared by every instance.
 */
package com.valvilio.shopping.common.productlisting

import com.valvilio.rakutenapi.model.searchv2.GspSearchV2QueryParams
import com.valvilio.shopping.campaigns.CampaignService
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.model.ShopStatusGSP
import com.valvilio.shopping.search.SearchComposite
import com.valvilio.shopping.search.SearchService
import com.valvilio.shopping.search.filter.SearchExpression
import com.valvilio.shopping.search.filter.SearchSettings

import java.util.Date

import jp.co.valvilio.api.globalmall.model.BaseItemInfo
import jp.co.valvilio.api.globalmall.model.GMRuleComponent
import jp.co.valvilio.api.globalmall.model.search.SearchAggregator
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

class ProductListingService {
    companion object {
        /**
         * Evaluated once, when the companion object is first initialized, so every boosted doc in
         * the process gets this same end date.
         */
        val campaignEndDate: Date = GMUtils.getALongTimeFromNow()
    }

    /**
     * productsCount is passed together with 0, so the request is sized to exactly the given items.
     * An empty list passes 0 for both.
     */
    fun createSearchQueryParams(itemList: List<BaseItemInfo>, includeSoldOut: Boolean, includePrivateSale: Boolean, adultItemAllowed: Boolean, page: GMRuleComponent.Page, forcedIncludeTestItem: Boolean): GspSearchV2QueryParams {
        val productsCount = itemList.size
        val searchSettings = SearchSettings().apply {
            privateSale = includePrivateSale
            // These are enum ordinals, so reordering the ShopStatusGSP declarations changes the
            // values sent.
            shopStatus = hashSetOf(
                ShopStatusGSP.SUSPENDED_BY_MERCHANT.ordinal,
                ShopStatusGSP.SUSPENDED_BY_RAKUTEN.ordinal,
                ShopStatusGSP.STAGING.ordinal
            )
            includeSoldOutFlag = includeSoldOut
        }
        val searchExpressionBuilder = SearchExpression.Builder<BaseItemInfo>()
        searchExpressionBuilder.setItems(itemList)
        return SearchService.buildQueryParams(searchSettings, page, 0, productsCount, searchExpressionBuilder, emptyList(), forcedIncludeTestItem, adultItemAllowed)

    }

    @Throws(Exception::class)
    fun applyCampaignPoints(itemDocs: List<TWSearchDocs>, campaignService: CampaignService): List<TWSearchDocs> {
        val pointCampaigns = campaignService.fetchPointCampaigns(itemDocs)
        // All mall point discounts from the fetched campaigns collapse into one boost, which is
        // added to every doc.
        val genrePointBoost = campaignService.sumMallPointDiscounts(pointCampaigns)

        // apply point boost and campaign time
        if (genrePointBoost != 0L) {
            val campaignStart = Date()
            val campaignEnd = campaignEndDate
            // Docs are changed in place, so the caller's list sees the new values. For example, a
            // rate of 1 with a boost of 2 becomes 3.
            itemDocs.forEach { it.itemPointRate = it.itemPointRate + genrePointBoost; it.pointCampaignStart = campaignStart; it.pointCampaignEnd = campaignEnd }
        }

        // Shop campaigns are applied after the mall-wide boost, using the same fetched campaigns.
        return campaignService.applyShopCampaignPoints(itemDocs, pointCampaigns)
    }

    @Throws(Exception::class)
    fun fetchSearchDocs(params: GspSearchV2QueryParams): List<TWSearchDocs>? {
        val futureSearch = SearchService.searchAsync(params)
        // get() blocks the calling thread until the search finishes, and its exceptions propagate.
        // A result of another type fails the cast.
        val searchAggregator = futureSearch.get() as SearchAggregator
        val searchResult = searchAggregator.searchResult.response
        // A missing response or missing docs gives null, not an empty list, and no campaign points
        // are applied in that case.
        return searchResult?.docs?.let { itemDocs: List<TWSearchDocs> ->
            applyCampaignPoints(itemDocs, CampaignService())
        }
    }

    @Throws(Exception::class)
    fun searchProducts(itemList: List<BaseItemInfo>, includeSoldOut: Boolean, includePrivateSale: Boolean, adultItemAllowed: Boolean, page: GMRuleComponent.Page, forcedIncludeTestItem: Boolean): List<TWSearchDocs>? {
        val params = createSearchQueryParams(itemList, includeSoldOut, includePrivateSale, adultItemAllowed, page, forcedIncludeTestItem)
        return fetchSearchDocs(params)
    }

    /**
     * create a map out of the docs with its key
     */
    fun mapDocsByKey(itemSearchDocs : List<TWSearchDocs>) : HashMap<String, TWSearchDocs> {
        val docsMap = HashMap<String, TWSearchDocs>()
        for (docs in itemSearchDocs) {
            val searchComposite = SearchComposite(docs.itemId, docs.shopId, docs)
            // If two docs share an itemId and shopId key, the later one overwrites the earlier.
            docsMap[searchComposite.key] = searchComposite.product
        }
        return docsMap
    }

    fun buildCompositeProducts(compositeDocs : List<SearchComposite<*>>, itemSearchDocs : List<TWSearchDocs>, isEmptySearchDocsAllowed : Boolean
    ): List<CompositeProduct> {
        val products = arrayListOf<CompositeProduct>()
        val docsMap = mapDocsByKey(itemSearchDocs)
        for (comp in compositeDocs) {
            val compKey = comp.key
            val searchDocs = docsMap[compKey]
            // When isEmptySearchDocsAllowed is true, unmatched composites still produce a product
            // with null docs. Output keeps the order of compositeDocs.
            if (isEmptySearchDocsAllowed || searchDocs != null) {
                products.add(CompositeProduct(searchDocs, comp.product))
            }
        }
        return products
    }

    fun filterMatchingDocs(baseItemInfos: List<BaseItemInfo>, itemSearchDocs: List<TWSearchDocs>): List<TWSearchDocs> {
        val matchingDocs = arrayListOf<TWSearchDocs>()
        val docsMap = mapDocsByKey(itemSearchDocs)
        for (item in baseItemInfos) {
            // The key is built the same way as in mapDocsByKey, so items and docs pair up by
            // itemId and shopId.
            val searchComposite = SearchComposite(item.itemId, item.shopId, item)
            val productKey = searchComposite.key
            val docs = docsMap.get(productKey)
            docs?.let {
                matchingDocs.add(docs)
                // Removing the matched entry means a duplicate item yields its doc only once.
                // Output follows the order of baseItemInfos.
                docsMap.remove(productKey)
            }
        }
        return matchingDocs
    }
}
