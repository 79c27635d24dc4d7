/*
 * Loads items from the search service and raises their point rates with the point campaigns that
 * currently apply, editing the item objects in place. Each search method calls
 * applyPointCampaigns. That method requests MALL_POINT and SHOP_ITEM campaigns for the items'
 * shops, adds the mall-wide total to every item, then adds each shop-targeted campaign to that
 * shop's items. The search and campaign-list paths read their results through future get() calls
 * before continuing. getCampaigns and fetchShopTopCampaigns are suspend functions that use the
 * aggregator service and return APIResult values instead. Every boosted item gets the shared
 * FAR_FLUNG_FUTURE as its point campaign end.
 */
package com.valvilio.shopping.campaigns

import android.text.TextUtils
import androidx.core.util.Pair
import com.valvilio.rakutenapi.Endpoint
import com.valvilio.rakutenapi.io.aggregator.AggregatorAPIResult
import com.valvilio.rakutenapi.io.aggregator.ResultError
import com.valvilio.rakutenapi.io.aggregator.ResultSuccess
import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.aggregator.AggregatorResponse
import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.rakutenapi.model.campaign.campaignfind.CampaignFindQueryParams
import com.valvilio.rakutenapi.model.campaign.campaignfind.CampaignFindResponse
import com.valvilio.rakutenapi.model.campaign.campaignget.CampaignGetV2QueryParams
import com.valvilio.rakutenapi.model.campaign.campaignget.CampaignGetV2Response
import com.valvilio.rakutenapi.model.campaign.campaignlist.CampaignListV2QueryParams
import com.valvilio.rakutenapi.model.campaign.campaignlist.CampaignListV2Response
import com.valvilio.shopping.App
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.async.AsyncRequestFuture
import com.valvilio.shopping.common.async.BaseAsyncService
import com.valvilio.shopping.common.network.aggregator.AggregatorAPIService
import app.result2.APIError
import app.result2.ApiResult as APIResult
import app.result2.APISuccess
import com.valvilio.shopping.search.SearchService
import com.valvilio.shopping.search.filter.SearchSettings
import com.valvilio.shopping.search.filter.TWSearchFilter
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.model.GMRuleComponent
import jp.co.valvilio.api.globalmall.model.GMShopItem
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorProductInfoModel
import jp.co.valvilio.api.globalmall.model.search.SearchAggregator
import jp.co.valvilio.api.globalmall.model.search.SearchResult
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import jp.co.valvilio.api.globalmall.utils.RGMUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

class CampaignService : BaseAsyncService() {

    companion object {
        /**
         * Computed once when the companion is initialised, so every point boost set in this
         * process gets the same open-ended end date.
         */
        private val FAR_FLUNG_FUTURE: Date = GMUtils.getALongTimeFromNow()
    }

    /**
     * Adds the rates of active mall-wide and shop point campaigns to the given items.
     */
    fun applyPointCampaigns(itemDocs: List<TWSearchDocs?>?) {
        // A null list throws here; an empty list makes the request return an empty list without
        // any network call.
        val campaigns = performPointCampaignRequest(itemDocs!!)
        val totalPointCampaigns = sumMallPointDiscounts(campaigns)
        // One start instant is shared by all items boosted in this call.
        val pointCampaignStartDate = Date()
        // A total of 0 leaves items untouched, including their existing start and end dates.
        // Example: mall-wide values "2" and "3" give 5, so an item rated 1 becomes 6. A null
        // element, or an item with a null rate, throws.
        if (totalPointCampaigns != 0L) {
            itemDocs.forEach {
                it?.itemPointRate = it?.itemPointRate!!.plus(totalPointCampaigns)
                it.pointCampaignStart = pointCampaignStartDate
                it.pointCampaignEnd = FAR_FLUNG_FUTURE
            }
        }
        // Shop-targeted campaigns run after the mall-wide total, so their values stack on top of
        // it.
        applyShopCampaignPoints(itemDocs, campaigns)
    }

    /**
     * Returns null when the campaign search finds no docs. Otherwise it pairs the search result
     * with shop items fetched by the bundle service for the same item ids. The default parameter
     * lets callers supply their own BundleCampaignService.
     */
    fun fetchCampaignShopItems(
        searchSettings: SearchSettings,
        shopUrl: String,
        campaignId: String,
        count: Int,
        offset: Int,
        bundleCampaignService: BundleCampaignService = BundleCampaignService()
    ): Pair<SearchResult<TWSearchDocs?>, List<GMShopItem>>? {

        val searchDocs = searchCampaignItems(searchSettings, campaignId, offset, count)
        val data: SearchResult<TWSearchDocs?> = searchDocs
        val first = searchDocs.response?.docs
        if (first != null && first.isNotEmpty()) {

            val aggregatorRequest = bundleCampaignService.fetchShopItems(
                getItemIds(first),
                shopUrl,
                "tw"
            )
            // The cast throws ClassCastException if the future yields any other type.
            val aggregatorResponse = aggregatorRequest.get() as GMAggregatorProductInfoModel
            val data1 = aggregatorResponse.shopItems
            return Pair(data, data1)
        }

        return null
    }

    fun searchCampaignItems(
        searchSettings: SearchSettings,
        campaignId: String,
        offset: Int,
        count: Int
    ): SearchResult<TWSearchDocs?> {

        val filter =
            TWSearchFilter(searchSettings, GMRuleComponent.Page.SHOP_SEARCH).searchByCampaign(
                campaignId,
                false,
                true
            )
        val createRequest =
            SearchService.createRequest(searchSettings, offset, count, filter, false)
        val future = SearchService.submit(createRequest)
        // Unchecked cast; a mismatched element type surfaces only later, when the docs are read.
        val searchAggregator = future.get() as SearchAggregator<TWSearchDocs>
        val data: SearchResult<TWSearchDocs?> = searchAggregator.searchResult
        val newDocs = data.response?.docs
        // Points are applied to the doc objects in place, so the returned result already holds the
        // adjusted rates.
        if (newDocs != null) {
            applyPointCampaigns(newDocs)
        }
        return data
    }

    fun searchShopItems(
        searchSettings: SearchSettings,
        shopID: String,
        itemIDs: List<String>,
        count: Int
    ): SearchResult<TWSearchDocs?> {
        // This writes to the caller's settings object, so the shop id remains set after this call
        // returns.
        searchSettings.shopId = shopID
        val createRequest = SearchService.createRequest(
            searchSettings,
            GMRuleComponent.Page.SHOP_SEARCH, 0, count, null, itemIDs, false, true
        )
        @Suppress("UNCHECKED_CAST")
        val searchAggregator = SearchService.submit(createRequest).get() as SearchAggregator<TWSearchDocs>
        val data = searchAggregator.searchResult
        val itemDocs = data.response?.docs
        if (itemDocs != null) {
            applyPointCampaigns(itemDocs)
        }
        data.response = data.response
        val aggregatorSearchItems = itemDocs as? ArrayList<TWSearchDocs?>
        if (aggregatorSearchItems != null) {
            data.response?.docs = aggregatorSearchItems
        }
        return data
    }

    /**
     * Sends one BFF GET for the campaign with the given shop and campaign ids and reads only the
     * first response. A missing or wrongly typed response becomes an APIError, not a null success.
     */
    suspend fun getCampaigns(
        campaignId: String?,
        shopID: String?,
        coroutinesScope: CoroutineScope?
    ): APIResult<GMBridgeCampaign> {
        val request = AggregatorAPIService().fetchSingleResult(coroutinesScope, AggregatorRequest.BffRequest(
            null,
            false,
            "GET",
            CampaignGetV2QueryParams(null, null, shopID, null, campaignId),
            Endpoint.CAMPAIGN_V2_CAMPAIGN_GET,
            null, null, null
        )) as AggregatorAPIResult
        when (request) {
            is ResultSuccess -> {
                val campaign = (request.responses.firstOrNull()?.response as? CampaignGetV2Response)?.campaign
                return if (campaign != null) {
                    APISuccess(GMBridgeCampaign(campaign))
                } else APIError(Exception("no valid BFF response"))
            }
            is ResultError -> {
                // The original throwable becomes the cause of the new Exception.
                return APIError(Exception(request.throwable))
            }
        }
    }

    /**
     * Returns the same list it was given and edits its elements in place. If either list is null
     * or empty, it returns the items without reading the campaigns.
     */
    fun applyShopCampaignPoints(
        items: List<TWSearchDocs?>?,
        campaigns: List<GMBridgeCampaign?>?
    ): List<TWSearchDocs?>? {
        when {
            campaigns.isNullOrEmpty() -> {
                return items
            }
            items.isNullOrEmpty() -> {
                return items
            }
            else -> {
                campaigns.forEach {
                    // Each campaign gets its own start instant, created when that campaign is
                    // processed.
                    val startDate = Date()
                    if (isShopTargetedCampaign(it)) {
                        // Shop ids go into a set, so each item's shop lookup is a hash check. A
                        // null discount or null discount value throws, and a non-numeric value
                        // throws NumberFormatException.
                        val shopIds: Set<String> = HashSet(it?.shopIds!!)
                        val pointValue: Long = it.discount!!.value!!.toLong()
                        // Example: a campaign for shops {A, B} with value "4" moves a shop-A item
                        // from 1 to 5 and leaves a shop-C item alone. Two matching campaigns add
                        // both values.
                        items.forEach { item ->
                            if (shopIds.contains(item?.shopId)) {
                                item?.itemPointRate = item?.itemPointRate!!.plus(pointValue)
                                item.pointCampaignStart = startDate
                                item.pointCampaignEnd = FAR_FLUNG_FUTURE
                            }
                        }
                    }
                }
            }
        }
        return items
    }

    /**
     * Asks for MALL_POINT and SHOP_ITEM campaigns for the distinct shops in the docs, with the
     * current time formatted in UTC. A listener completes the future. Returns null when the
     * response holds no campaign list.
     */
    fun performPointCampaignRequest(docs: List<TWSearchDocs?>): List<GMBridgeCampaign>? {
        if (docs.isEmpty()) return emptyList()
        val future: AsyncRequestFuture<CampaignListV2Response> = AsyncRequestFuture()

        val shopIds = GMUtils.distinctShopIds(docs)

        val request = AggregatorRequest.Builder()
            .setRequest(
                AggregatorRequest.BffRequest(
                    null,
                    false,
                    "GET",
                    CampaignListV2QueryParams(
                        "tw",
                        null,
                        shopIds!!,
                        null,
                        listOf(CampaignType.MALL_POINT, CampaignType.SHOP_ITEM),
                        RGMUtils.createUtcDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                            .format(
                                Date()
                            )
                    ),
                    Endpoint.CAMPAIGN_V2_CAMPAIGN_LIST,
                    null,
                    null,
                    null
                )
            )
            .build()
        App.get().aggregatorAPIClient.execute(
            GlobalScope,
            request,
            object :
                TaskListener<AggregatorResponse> {
                override fun onError(throwable: Throwable) {
                    // A throwable that is not an Exception reaches the future as null, because the
                    // as? cast fails.
                    future.onError(throwable as? Exception)
                }

                override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                    future.onError(Exception("on HttpError $statusCode $httpErrorMessage"))
                }

                override fun onSuccess(data: AggregatorResponse) {
                    // Only the first aggregated response is inspected; any other type is reported
                    // as an error.
                    val response = data.firstOrNull()?.response
                    if (response is CampaignListV2Response) {
                        future.onResponse(response)
                    } else {
                        future.onError(Exception("No BFF response"))
                    }
                }
            })
        return future.get().campaigns
            ?.map { GMBridgeCampaign(it) }

    }

    /**
     * Only MALL_POINT campaigns with no shop ids count as mall-wide. MALL_POINT campaigns that
     * list shops are handled by applyShopCampaignPoints instead, so no campaign is counted twice.
     * Empty values are skipped; a non-integer value throws. Example: "2" and "3" sum to 5.
     */
    fun sumMallPointDiscounts(campaigns: List<GMBridgeCampaign>?): Long {
        var totalPointCampaigns: Long = 0
        if (!campaigns.isNullOrEmpty()) {
            campaigns.forEach {
                if (CampaignType.MALL_POINT == it.campaignType && it.shopIds.isNullOrEmpty()) {
                    val value: String? = it.discount.value
                    if (!TextUtils.isEmpty(value)) {
                        totalPointCampaigns += value!!.toInt()
                    }
                }
            }
        }
        return totalPointCampaigns
    }

    suspend fun fetchShopTopCampaigns(
        merchantId: String?,
        shopId: String?,
        coroutinesScope: CoroutineScope?
    ): APIResult<List<GMBridgeCampaign>?> {
        return performShopTopCampaignRequest(merchantId, shopId, coroutinesScope)
    }


    fun isShopTargetedCampaign(campaign: GMBridgeCampaign?): Boolean {
        // A null campaign yields false because its shop ids are null. SHOP_ITEM campaigns are
        // excluded even when they list shops, so they never change point rates here.
        return campaign?.campaignType !== CampaignType.SHOP_ITEM && !campaign?.shopIds.isNullOrEmpty()
    }

    /**
     * Sends a campaign find request for the given merchant and shop as of the current UTC time,
     * with three flags set to true. A null campaign list becomes an error. An empty list succeeds
     * as an empty result, and any campaigns found pass through filterValidCampaigns.
     */
    private suspend fun performShopTopCampaignRequest(
        merchantId: String?,
        shopId: String?,
        scope: CoroutineScope?
    ): APIResult<List<GMBridgeCampaign>?> {
        val request = AggregatorAPIService().fetchSingleResult(scope, AggregatorRequest.BffRequest(
            null,
            false,
            "GET",
            CampaignFindQueryParams(
                "tw",
                merchantId,
                shopId,
                RGMUtils.createUtcDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                    .format(Date()),
                true,
                true,
                true,
                null, null, null, null, null, null, null, null
            ),
            Endpoint.CAMPAIGN_CAMPAIGN_FIND,
            null, null, null
        )) as AggregatorAPIResult
        when (request) {
            is ResultSuccess -> {
                val response = (request.responses.firstOrNull()?.response as? CampaignFindResponse)
                val campaigns = response?.campaigns
                return if (campaigns != null) {
                    APISuccess(
                        campaigns.map { GMBridgeCampaign(it) }.filterValidCampaigns()
                    )
                } else APIError(Exception("no valid BFF response"))
            }
            is ResultError -> {
                return APIError(Exception(request.throwable))
            }
        }
    }
}
