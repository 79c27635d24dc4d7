/*
 * Loads everything the shop top screen shows in one aggregator call and hands the result to
 * ShopTopViewModel. When shopUrl is non-empty, invoke nests campaign, page-design and item-search
 * subrequests under a shop find request, runs it on Dispatchers.IO through ShopTopDetailsLambda,
 * and copies each typed subresponse into a ShopTopUIModel. A successful shop find also starts a
 * review fetch that gets the same model through ReviewListCallback. The model then goes to
 * updateShopData or, for adult categories, to shopResult and primaryShopFindResult, while a failed
 * aggregator call or shop find posts a message to shopTitle instead.
 */
package shop.top

import kotlinx.coroutines.Dispatchers
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.aggregator.ResultError
import app.aggregator.ResultSuccess
import com.valvilio.rakutenapi.Endpoint
import com.valvilio.rakutenapi.model.aggregator.EmptyRequests
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.aggregator.SubRequest
import com.valvilio.rakutenapi.model.campaign.campaignfind.CampaignFindQueryParams
import com.valvilio.rakutenapi.model.campaign.campaignfind.CampaignFindResponse
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetQueryParams
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetResponse
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2QueryParams
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindErrorResponse
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse
import com.valvilio.shopping.App
import com.valvilio.shopping.campaigns.model.toGeneralCampaign
import com.valvilio.shopping.category.MallCategoryRepository
import com.valvilio.shopping.search.model.SearchResponse
import com.valvilio.shopping.search.model.SearchResult
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.review.ReviewListCallback
import app.review.ReviewRepository
import app.errordialog.AppConfig
import app.search.filter.SearchRequestFactory
import app.search.filter.SearchSettings
import app.search.model.SearchDoc
import shop.model.ShopTopUIModel
import app.bookmark2.AppHelper
import com.valvilio.shopping.common.AggregatorAPIConfig
import app.bookmark2.ValueHolder
import java.util.Date

/**
 * Holds the target view model and shop URL; each invoke call builds a new request and writes its
 * outcome into that view model.
 */
class FetchShopTopData(private val viewModel: ShopTopViewModel, private val shopUrl: String?) {
    /**
     * The scope argument is only used for its class name as the log tag on aggregator failure; the
     * network work and the review fetch use viewModelScope.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val shopTitleLiveData = viewModel.shopTitle

        val searchSettings = SearchSettings()
        val lifecycleScope = viewModel.viewModelScope

        // A null or empty shopUrl skips the network entirely and goes straight to the ResultError
        // branch below.
        val aggregatorResult = if (!shopUrl.isNullOrEmpty()) {
            // The escaped dollar sign stops Kotlin interpolation, so the literal text is sent in
            // the query params; the timestamp is the current time formatted in UTC with
            // millisecond precision.
            val campaignFindRequest = SubRequest(
                true,
                "GET",
                CampaignFindQueryParams(
                    "tw",
                    "\${merchantId}",
                    "\${shopId}",
                    AppHelper.createUtcDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date()),
                    true,
                    true,
                    true,
                ),
                AggregatorAPIConfig.CAMPAIGN_CAMPAIGN_FIND
            )

            val pageDesignRequest = SubRequest(
                true,
                "POST",
                EmptyRequests.EMPTY,
                Endpoint.PAGEDESIGN_SHOPWIDGET_BULK_GET,
                PageDesignShopWidgetBulkGetQueryParams(
                    "\${merchantId}",
                    "\${shopId}",
                    "MOBILE",
                    listOf(
                        "HEADER",
                        "FEATURED_PRODUCTS",
                        "PROMOTIONAL_INFO",
                        "SHOP_TOP_MAIN_IMAGE",
                        "SHOP_TOP_MAIN_DESCRIPTION",
                        "NAVIGATION_BAR",
                        "SHOP_LOGO_IMAGE",
                        "SLIDESHOW_BANNER",
                    ),
                )
            )

            // Passed as the second argument of GspSearchV2QueryParams, next to the literal 0.
            val GSP_V2_SEARCH_MAX_ITEMS = 11
            SearchRequestFactory(searchSettings)
            val searchItemsV2RequestSettings =
                SearchRequestFactory.buildRequest(searchSettings, null, null, null, false)
            // Restrict the item search to this shop
            searchItemsV2RequestSettings.addParameter("shop_url", shopUrl)
            searchItemsV2RequestSettings.addParameter("shop_status", "1")

            val gspSearchV2Request = SubRequest(
                true,
                "GET",
                GspSearchV2QueryParams(
                    "2.15",
                    GSP_V2_SEARCH_MAX_ITEMS,
                    0,
                    "active:NOW",
                    AppConfig.apiKey,
                    null,
                    "-create_time",
                    searchItemsV2RequestSettings.build().map { it.key() },
                    "tw_mall_006",
                    null,
                ),
                Endpoint.GSP_SEARCH_V2_TW
            )

            // Only one top-level request is sent: the three subrequests ride inside the shop find
            // request, which is why their results are read below as subresponses of the shop find
            // response.
            val requests = ArrayList<AggregatorRequest.BffRequest>()
            requests.add(
                ShopRepository.buildShopFindRequest(
                    shopUrl,
                    listOf(campaignFindRequest, pageDesignRequest, gspSearchV2Request)
                )
            )
            val requestBody = AggregatorRequest(
                AggregatorRequest.Features(AggregatorRequest.Request(AggregatorRequest.Params(requests)))
            )

            // The network call runs on the dispatcher held in Dispatchers.IO rather than the caller's
            // context.
            withContext(Dispatchers.IO) {
                // withContext returns the lambda's result, so this value becomes aggregatorResult.
                ShopTopDetailsLambda(lifecycleScope, requestBody).invoke()
            }

        } else {

            ResultError(Exception("Invalid parameters: searchSettings is null or shopUrl is empty"))
        }

        when (aggregatorResult) {
            is ResultSuccess -> {
                val shopResponse = ShopTopUIModel()
                val mainResponses = aggregatorResult.responses
                // The first response whose endpoint is MERCHANT_SHOP_FIND; if none exists,
                // response is null and the else branch reports failure.
                val shopFindMainResponse = mainResponses.find { it.endpoint == Endpoint.MERCHANT_SHOP_FIND }

                when (val response = shopFindMainResponse?.response) {
                    is MerchantShopFindResponse -> {
                        shopResponse.shopFindResult = response

                        // Each subresponse is matched by runtime type; types not listed are
                        // ignored, and a repeated type overwrites the earlier value.
                        shopFindMainResponse?.subresponses?.filterNotNull()?.forEach { subResponse ->
                            when (val responseObject = subResponse.response) {
                                is CampaignFindResponse -> {
                                    shopResponse.bridgeCampaigns = responseObject.campaigns
                                        ?.mapTo(ArrayList()) { campaign -> campaign.toGeneralCampaign() }
                                }
                                is PageDesignShopWidgetBulkGetResponse -> {
                                    shopResponse.pageDesignResult = responseObject
                                }
                                is GspSearchV2Response -> {
                                    // itemSearchResult is set even when the search body is null,
                                    // leaving it with no response.
                                    val itemSearch = SearchResult()

                                    responseObject.response?.let {
                                        // Missing counts and score default to zero, so an empty
                                        // search gives SearchResponse(0, 0, 0.0, docs).
                                        val numFound = it.numFound ?: 0
                                        val start = it.start ?: 0
                                        val maxScore = it.maxScore ?: 0.0
                                        val itemSearchDocs = it.docs.map { doc ->
                                            SearchDoc(doc)
                                        }

                                        val searchResponse = SearchResponse(
                                                numFound, start, maxScore, itemSearchDocs
                                        )
                                        itemSearch.response = searchResponse
                                    }

                                    shopResponse.itemSearchResult = itemSearch
                                }
                            }
                        }

                        // Both ids come from the shop find result and must be non-empty for the
                        // review fetch to start; otherwise only an error report is sent.
                        val merchantId = shopResponse.shopFindResult?.merchant?.merchantId
                        val shopId = shopResponse.shopFindResult?.shop?.shopId
                        if (!merchantId.isNullOrEmpty() && !shopId.isNullOrEmpty())
                            try {
                                // The fetch runs in viewModelScope and fills shopResponse through
                                // the callback, so the model may be handed on below before reviews
                                // arrive; the catch only covers exceptions thrown by this call
                                // itself.
                                ReviewRepository().fetchReviews(
                                    viewModel.viewModelScope,
                                    ReviewListRequest.ReviewType.SHOP,
                                    merchantId,
                                    shopId,
                                    null,
                                    20,
                                    1,
                                    ReviewListCallback(shopResponse)
                                )
                            } catch (e: Exception) {
                                ErrorReporter.getInstance().report(Exception("Error exception from get Review list: ${e.message}"))
                            }
                        else {
                            ErrorReporter.getInstance()
                                .report(Exception("Error exception from get Review list: merchantId is null or shopId is null"))
                        }
                    }
                    is MerchantShopFindErrorResponse -> {
                        // Both failure branches post a message and return early, so neither
                        // updateShopData nor the adult category path runs.
                        Log.e(
                            response::class.java.simpleName,
                            "Error exception from BFF: MERCHANT_SHOP_FIND."
                        )
                        shopTitleLiveData.postValue("Failed to process shop data")
                        return
                    }
                    else -> {
                        Log.e(
                            ShopTopViewModel::class.java.simpleName,
                            "Unhandled exception from BFF: MERCHANT_SHOP_FIND."
                        )
                        shopTitleLiveData.postValue("Failed to process shop data")
                        return
                    }
                }

                val shopFindResponse = shopResponse.shopFindResult
                if (App.isFlagSet) {
                    // Skip the adult category check
                    viewModel.updateShopData(shopResponse)
                } else {
                    // Check whether the shop belongs to an adult category
                    val categoryId = shopFindResponse?.shop?.rakutenCategoryId

                    // The category id is trimmed before lookup; a null or blank id counts as not
                    // adult.
                    if (!categoryId.isNullOrBlank() && MallCategoryRepository.isAdultCategory(categoryId.trim())) {
                        // Adult category: keep the data and emit the shop find result
                        viewModel.shopResult = shopResponse
                        // Unlike the other branches, updateShopData is not called here; the model
                        // is stored on the view model and only the shop find result is emitted,
                        // wrapped in ValueHolder.
                        val currentShopFindResult = shopResponse.shopFindResult
                        if (currentShopFindResult != null) {
                            viewModel.primaryShopFindResult.postValue(
                                ValueHolder(currentShopFindResult)
                            )
                        } else {
                            shopTitleLiveData.postValue("Failed to process shop data")
                        }
                    } else {
                        // Not an adult category: update normally
                        viewModel.updateShopData(shopResponse)
                    }
                }
            }
            is ResultError -> {
                Log.e(scope::class.java.simpleName,
                    "fetchShopTop: ${aggregatorResult.throwable.message}",
                    aggregatorResult.throwable)
                // This message differs from the one posted when the shop find itself fails, so
                // observers can tell a failed call apart from a bad shop response.
                shopTitleLiveData.postValue("No shop data available")
            }
        }
    }
}
