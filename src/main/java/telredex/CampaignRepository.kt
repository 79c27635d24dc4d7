/*
 * Loads campaign data from the backend for a shop through the aggregator, returning an ApiResult,
 * and runs campaign item searches. fetchCampaign and findCampaigns each send exactly one BFF GET
 * request and read only the first response. If any step of unwrapping that response yields null,
 * or the response has an unexpected type, the result becomes an ApiError. findCampaigns also
 * removes campaigns that should not be listed before returning success. searchFrameCampaigns goes
 * through the shared searchService instead of the aggregator.
 */
package telredex

import app.aggregator.ResultError
import app.aggregator.ResultSuccess
import app.bookmark2.AppHelper
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.campaign.campaignfind.CampaignFindQueryParams
import com.valvilio.rakutenapi.model.campaign.campaignfind.CampaignFindResponse
import com.valvilio.rakutenapi.model.campaign.campaignget.CampaignGetV2QueryParams
import com.valvilio.rakutenapi.model.campaign.campaignget.CampaignGetV2Response
import com.valvilio.shopping.campaigns.model.GeneralCampaign
import com.valvilio.shopping.campaigns.model.toGeneralCampaign
import com.valvilio.shopping.search.SearchService
import com.valvilio.rakutenapi.Endpoint
import app.search.filter.SearchRequestFactory
import app.search.filter.SearchSettings
import kotlinx.coroutines.CoroutineScope as LifecycleScope
import app.aggregator2.AggregatorRepository
import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess
import kotlinx.coroutines.CoroutineScope as RequestScope
import java.util.Date

class CampaignRepository {

    /**
     * Created with the repository, so every call to searchFrameCampaigns on one instance uses this
     * same service.
     */
    val searchService = SearchService()

    suspend fun fetchCampaign(
        campaignId: String,
        shopId: String,
        ccScope: RequestScope
    ): ApiResult<GeneralCampaign> {
        // A new AggregatorRepository is built on each call, so no state is carried between
        // fetches.
        val repository = AggregatorRepository()
        val apiPath = Endpoint.CAMPAIGN_V2_CAMPAIGN_GET
        val queryParams = CampaignGetV2QueryParams(shopId = shopId, campaignId = campaignId)
        val aggRequest = AggregatorRequest.BffRequest(method = "GET", queryParams = queryParams, endpoint = apiPath)
        // The request runs in the caller's coroutine scope, so cancelling that scope also cancels
        // the fetch.
        return when (val res = repository.fetchAggregator(ccScope, listOf(aggRequest))) {
            is ResultSuccess -> {
                val response = res.responses.firstOrNull()
                // A missing first response, a response of another type, or a null campaign all end
                // in the same ApiError below.
                val campaignGetResponse = response?.response as? CampaignGetV2Response
                val campaign = campaignGetResponse?.campaign
                if (campaign != null) {
                    ApiSuccess(campaign.toGeneralCampaign())
                } else {
                    ApiError(Exception("no valid BFF response"))
                }
            }
            is ResultError -> {
                // Transport or aggregator failures are wrapped in a new Exception, and the
                // original throwable is kept as its cause.
                ApiError(Exception(res.throwable))
            }
        }
    }

    /**
     * Lists the campaigns that are active now for the shop in the given language, already filtered
     * for display.
     */
    suspend fun findCampaigns(
        shopId: String,
        languageCode: String,
        ccScope: RequestScope,
    ): ApiResult<ArrayList<GeneralCampaign>> {
        val repository = AggregatorRepository()
        val apiPath = Endpoint.CAMPAIGN_CAMPAIGN_FIND

        // The active time is the current moment formatted in UTC with milliseconds, so the backend
        // compares against UTC and not the device zone.
        val sdf = AppHelper.createUtcDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        val now = sdf.format(Date())
        // Only enabled campaigns are requested, with a minimized response that still includes the
        // item data.
        val query = CampaignFindQueryParams(
            "tw",
            shopId = shopId,
            languageCode = languageCode,
            activeTime = now,
            isEnabled = true,
            minimizeResponse = true,
            isItemInResponse = true
        )
        val aggRequest = AggregatorRequest.BffRequest(method = "GET", queryParams = query, endpoint = apiPath)
        return when (val res = repository.fetchAggregator(ccScope, listOf(aggRequest))) {
            is ResultSuccess -> {
                val response = res.responses.firstOrNull()
                val campaignFindResponse = response?.response as? CampaignFindResponse
                val campaigns = campaignFindResponse?.campaigns
                if (campaigns != null) {
                    // filterVisibleCampaigns drops private, hidden, untargeted, recurring-coupon
                    // and BOGO campaigns. An empty but non-null list still gives ApiSuccess with
                    // an empty list.
                    ApiSuccess(filterVisibleCampaigns(campaigns.map { it.toGeneralCampaign() } as ArrayList<GeneralCampaign>))
                } else {
                    ApiError(Exception("no valid BFF response"))
                }
            }
            is ResultError -> {
                ApiError(Exception(res.throwable))
            }
        }
    }

    /**
     * Searches the items of the given frame campaign.
     */
    suspend fun searchFrameCampaigns(
        searchSettings: SearchSettings,
        searchWord: String,
        maxFrameIds: Int,
        ccScope: LifecycleScope
    ): Any {
        // Searches items that belong to the frame campaign IDs given in searchWord, using the
        // caller's search settings.
        SearchRequestFactory(searchSettings)
        // A base request is built from the settings with the optional arguments left null and the
        // flag false, and the campaign filter is added on top.
        val settings = SearchRequestFactory.buildRequest(
            searchSettings,
            null, null, null, false
        )

        // Insert frame_campaign_id
        settings.addParameter("frame_campaign_ids", searchWord)

        // maxFrameIds and 10 are passed through as given, together with the built request
        // parameters.
        val queryParams = SearchService.buildQueryParams(
            searchSettings,
            maxFrameIds,
            10,
            settings.build(),
            false,
            false
        )
        // The result is returned untyped, so callers must cast it to whatever searchService.search
        // produces.
        return searchService.search(queryParams, ccScope)
    }
}
