/*
 * Builds and sends aggregator (BFF) requests that load a shop's top page and its info page, then
 * turns the combined responses into shop models. Each request starts with a shop find keyed by the
 * shop URL, and its subrequests read the merchant and shop ids that the shop find yields through
 * the namespace. Results arrive in listener callbacks. These fill a model by matching each
 * subresponse's type, then fetch shop reviews into the same model before completing an
 * AsyncRequestFuture. The deprecated methods wrap those futures, or the featured item search, in
 * AsyncRequest objects whose load() does the work.
 */
package com.valvilio.shopping.shop

import androidx.annotation.VisibleForTesting
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.rakutenapi.Endpoint
import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.io.shopinfobulkget.ShopInfoBulkGetApiFactory
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.aggregator.AggregatorResponse
import com.valvilio.rakutenapi.model.aggregator.Namespace
import com.valvilio.rakutenapi.model.aggregator.SubRequest
import com.valvilio.rakutenapi.model.campaign.campaignfind.CampaignFindQueryParams
import com.valvilio.rakutenapi.model.campaign.campaignfind.CampaignFindResponse
import com.valvilio.rakutenapi.model.merchantget.MerchantMerchantGetQueryParams
import com.valvilio.rakutenapi.model.merchantget.MerchantMerchantGetResponse
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetQueryParams
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetResponse
import com.valvilio.rakutenapi.model.pagedesign.template.PageDesignTemplateListQueryParams
import com.valvilio.rakutenapi.model.pagedesign.template.PageDesignTemplateListResponse
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2QueryParams
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindErrorResponse
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindQueryParams
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse
import com.valvilio.rakutenapi.model.shopinfobulkget.ShopInfoBulkGetResponse
import com.valvilio.shopping.App
import com.valvilio.shopping.campaigns.CampaignService
import com.valvilio.shopping.common.AggregatorAPIConfig
import com.valvilio.shopping.common.async.AsyncRequest
import com.valvilio.shopping.common.async.AsyncRequestFuture
import com.valvilio.shopping.common.async.BaseAsyncService
import com.valvilio.shopping.common.network.ApiConfig
import com.valvilio.shopping.common.productlisting.ProductListingService
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.shopping.review.ReviewListService
import com.valvilio.shopping.search.filter.SearchSettings
import com.valvilio.shopping.search.filter.TWSearchFilter
import com.valvilio.shopping.shop.search.ShopFindService
import java.util.Date
import java.util.concurrent.ExecutionException
import jp.co.valvilio.api.globalmall.model.BaseItemInfo
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.model.GMPageDesignResult
import jp.co.valvilio.api.globalmall.model.GMRuleComponent
import jp.co.valvilio.api.globalmall.model.GMShopFindResult
import jp.co.valvilio.api.globalmall.model.GMShopMerchant
import jp.co.valvilio.api.globalmall.model.GMTemplateListResult
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorShopInfoModel
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorShopTopModel
import jp.co.valvilio.api.globalmall.model.aggregator.ShopInfoModel
import jp.co.valvilio.api.globalmall.model.search.SearchResponse
import jp.co.valvilio.api.globalmall.model.search.SearchResult
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import jp.co.valvilio.api.globalmall.model.shop.FeaturedProduct
import jp.co.valvilio.api.globalmall.utils.RGMUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShopTopService @JvmOverloads constructor(
    val campaignService: CampaignService = CampaignService(),
    val reviewListService: ReviewListService = ReviewListService(),
    val productListService: ProductListingService = ProductListingService(),
) : BaseAsyncService() {
    /**
     * Subrequest for the shop's campaigns, with the mobile point types included. The ids are
     * literal placeholder strings: the dollar sign is escaped, so Kotlin does not interpolate
     * them. They name the values the shop find namespace exposes. utcDate is taken when this
     * method runs, formatted with the pattern yyyy-MM-dd HH:mm:ss.SSS, so a request built earlier
     * and sent later carries the earlier time.
     */
    @VisibleForTesting
    internal fun getCampaignFindRequest() = SubRequest(
        isCountsIncluded = true,
        method = "GET",
        queryParams = CampaignFindQueryParams(
            mallId = "tw",
            merchantId = "\${merchantId}",
            shopId = "\${shopId}",
            utcDate = RGMUtils.createUtcDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date()),
            includeMobileRMDPoint = true,
            includeMobileRRPoint = true,
            includeMobileRPoint = true
        ),
        endpoint = AggregatorAPIConfig.CAMPAIGN_CAMPAIGN_FIND,
    )

    /**
     * Subrequest for the merchant record. Its only parameter is the merchantId placeholder, so it
     * relies on the shop find returning a merchant.
     */
    @VisibleForTesting
    internal fun getMerchantGetRequest() = SubRequest(
        isCountsIncluded = true,
        method = "GET",
        queryParams = MerchantMerchantGetQueryParams("\${merchantId}"),
        endpoint = Endpoint.MERCHANT_MERCHANT_GET,
    )

    /**
     * Create a BFF subrequest for getting the shop details.
     */
    @VisibleForTesting
    internal fun getShopInfoBulkGetRequest(): SubRequest {
        // Four widgets for the info page; toShopInfoModel reads them back as logo image URL,
        // summary, overview and return policy. The shop top request uses the same endpoint, so the
        // response type alone cannot tell the two apart. Each retrieve method sends only one of
        // them.
        val widgetTypes = listOf(
            "SHOP_LOGO_IMAGE",
            "SHOP_SUMMARY",
            "SHOP_OVERVIEW",
            "RETURN_POLICY"
        )

        return SubRequest(
            isCountsIncluded = true,
            method = "POST",
            endpoint = Endpoint.PAGEDESIGN_SHOPWIDGET_BULK_GET,
            bodyParams = PageDesignShopWidgetBulkGetQueryParams(
                merchantId = "\${merchantId}",
                shopId = "\${shopId}",
                deviceType = "MOBILE",
                widgetTypes = widgetTypes
            )
        )
    }

    @VisibleForTesting
    internal fun getShopTopBulkGetRequest(): SubRequest {
        // Eight widgets for the shop top page. SHOP_LOGO_IMAGE is also requested by the info
        // request. The list goes into the body as is.
        val widgetTypes = listOf(
            "HEADER",
            "FEATURED_PRODUCTS",
            "PROMOTIONAL_INFO",
            "SHOP_TOP_MAIN_IMAGE",
            "SHOP_TOP_MAIN_DESCRIPTION",
            "NAVIGATION_BAR",
            "SHOP_LOGO_IMAGE",
            "SLIDESHOW_BANNER"
        )
        return SubRequest(
            isCountsIncluded = true,
            method = "POST",
            endpoint = Endpoint.PAGEDESIGN_SHOPWIDGET_BULK_GET,
            bodyParams = PageDesignShopWidgetBulkGetQueryParams(
                merchantId = "\${merchantId}",
                shopId = "\${shopId}",
                deviceType = "MOBILE",
                widgetTypes = widgetTypes
            )
        )
    }

    /**
     * Copies the four info widgets from pageDesignResult into a new ShopInfoModel, setting only
     * fields whose source value is non-null. If pageDesignResult is null, or a widget is missing,
     * the matching field keeps the ShopInfoModel default. For example, a response with only a
     * summary gives a model with shopSummary set and the other three untouched. It is declared as
     * an extension inside the class, so it needs a ShopTopService receiver in scope, as in the
     * apply block of getShopInfoDetailsFromAggregator.
     */
    @VisibleForTesting
    fun GMAggregatorShopInfoModel.toShopInfoModel(): ShopInfoModel {
        val shopInfoModel = ShopInfoModel()
        pageDesignResult?.let {
            it.shopLogoImage?.imageUrl?.let { url ->
                shopInfoModel.headerLogoImageUrl = url
            }
            it.shopSummary?.let { summary ->
                shopInfoModel.shopSummary = summary
            }
            it.shopOverView?.let { overview ->
                shopInfoModel.shopOverView = overview
            }
            it.returnPolicy?.let { policy ->
                shopInfoModel.returnPolicy = policy
            }
        }
        return shopInfoModel
    }

    /**
     * Unlike the aggregator methods, this calls the shop info bulk API directly, with one request
     * for all ids. The list, null or not, is handed to the API as is.
     */
    suspend fun fetchShopInfoList(shopIdList: List<String>?): List<ShopInfoBulkGetResponse.Shop>? {
        // Runs on the IO dispatcher. The API object is built on each call from the remote-config
        // domain and the fixed client name, and the scope passed to getShopInfoBulkGet is this
        // withContext block.
        return withContext(Dispatchers.IO) {
            val shopInfoBulkGetApi = ShopInfoBulkGetApiFactory.create(
                RemoteConfigManager.apicDomain,
                "twapp-android"
            )
            val apiResult = shopInfoBulkGetApi.getShopInfoBulkGet(
                this,
                ApiConfig.anonymousApiKey,
                shopIdList
            )
            // Returns null if the call failed (getOrNull) or the response has no shop list.
            // filterIsInstance also drops null entries, so a list of [shopA, null] comes back as
            // [shopA].
            apiResult.getOrNull()?.shops?.filterIsInstance<ShopInfoBulkGetResponse.Shop>()
        }
    }

    @VisibleForTesting
    fun createItemSearchRequest(
        searchSettings: SearchSettings,
        shopUrl: String
    ): SubRequest {
        // The filter starts from the search settings for the shop search page and is then narrowed
        // to the shop with this URL.
        val shopSearchFilter =
            TWSearchFilter(searchSettings, GMRuleComponent.Page.SHOP_SEARCH)
                .searchByShopUrl(shopUrl)
        // The other search parameters are fixed: 11 hits from page 0, version 2.15, sort
        // "-create_time", the aggregator auth key and the tw_mall_006 page id. retFields and
        // overrideCondition are left null.
        val queryParams = shopSearchFilter.let { filter ->
            GspSearchV2QueryParams(
                ver = "2.15",
                hits = 11,
                page = 0,
                purpose = "active:NOW",
                authKey = ApiConfig.SEARCH_AUTHKEY_AGGREGATOR_API_TW,
                retFields = null,
                sort = "-create_time",
                filter = filter,
                searchPageId = "tw_mall_006",
                overrideCondition = null
            )
        }
        return SubRequest(
            isCountsIncluded = true,
            method = "GET",
            endpoint = Endpoint.GSP_SEARCH_V2_TW,
            queryParams = queryParams
        )
    }

    /**
     * Calling this fetches nothing. The returned request runs fetchFeaturedItems inside load(), on
     * whatever thread executes it, and any exception from the search comes out of load().
     */
    @Deprecated(message = "should migrate to coroutines after fragment to kotlin")
    fun getShopFeaturedItemsFromPageDesign(
        merchantId: String,
        shopId: String,
        featuredProduct: FeaturedProduct?
    ): AsyncRequest<List<TWSearchDocs>> {
        return object : BaseAsyncRequest<List<TWSearchDocs>>() {
            @Throws(Exception::class)
            override fun load(): List<TWSearchDocs>? {
                return fetchFeaturedItems(featuredProduct, shopId, merchantId)
            }
        }
    }

    /**
     * Returns null when the shop find yields no detail, no shop or no shop id. The scope is passed
     * to ShopFindService unchanged.
     */
    suspend fun getShopIdFromShopUrl(
        shopUrl: String?,
        coroutineScope: CoroutineScope?
    ): String? {
        return ShopFindService.retrieveShopDetail(shopUrl, coroutineScope)
            ?.shop?.shopId
    }

    @Deprecated(message = "should migrate to coroutines after fragment to kotlin")
    fun getShopInfoDetailsFromAggregator(shopUrl: String): AsyncRequest<GMAggregatorShopInfoModel> {
        return object : BaseAsyncRequest<GMAggregatorShopInfoModel>() {
            @Throws(Exception::class)
            override fun load(): GMAggregatorShopInfoModel? {
                // get() on the future from retrieveShopInfoDetails supplies the model, and !!
                // makes load() throw NullPointerException if it yields null. Inside apply,
                // toShopInfoModel runs on the model itself, so shopInfoModel comes from the
                // pageDesignResult that the callback stored.
                return retrieveShopInfoDetails(shopUrl).get()!!.apply {
                    this.shopInfoModel = this.toShopInfoModel()
                }
            }
        }
    }

    /**
     * The top-level call is a shop find. shopUrl goes into hashedShopUrl unchanged, with no
     * hashing done here. The namespace paths point at the merchant and shop ids in that response.
     */
    @VisibleForTesting
    fun buildShopInfoBffRequest(
        shopUrl: String,
        subRequests: List<SubRequest>,
        mallId: String
    ): AggregatorRequest.BffRequest {
        return AggregatorRequest.BffRequest(
            isCountsIncluded = true,
            method = "GET",
            queryParams = MerchantShopFindQueryParams(
                mallId = mallId,
                hashedShopUrl = shopUrl
            ),
            endpoint = Endpoint.MERCHANT_SHOP_FIND,
            subRequests = subRequests,
            // Exposes the merchant and shop ids of the shop find response to the subrequests
            namespace = Namespace("\$.merchant.merchantId", "\$.shop.shopId")
        )
    }

    /**
     * load() returns null when retrieveShopTopDetails built no request because the settings were
     * null or the URL was null or empty. Otherwise it takes the model from get() on the returned
     * future.
     */
    @Deprecated(message = "should migrate to coroutines after fragment to kotlin")
    fun getShopTopDetailsFromAggregator(
        searchSettings: SearchSettings?,
        shopUrl: String?
    ): AsyncRequest<GMAggregatorShopTopModel<TWSearchDocs?>?> {
        return object : BaseAsyncRequest<GMAggregatorShopTopModel<TWSearchDocs?>?>() {
            @Throws(Exception::class)
            override fun load(): GMAggregatorShopTopModel<TWSearchDocs?>? {
                val gmAggregatorShopTopModelFuture =
                    retrieveShopTopDetails(searchSettings, shopUrl)
                val model = gmAggregatorShopTopModelFuture?.get()?.apply {
                    // The item search docs are replaced by their campaign-point version, and a
                    // null result from applyCampaignPoints becomes an empty list. This runs before
                    // toShopTopModel below, so that conversion sees the updated docs.
                    this.itemSearchResult?.response?.docs?.let { docs ->
                        itemSearchResult?.response?.docs = productListService
                            .applyCampaignPoints(docs, CampaignService())
                            .orEmpty()
                    }
                    this.shopTopModel = ShopTopModelUtil.toShopTopModel(this)
                }
                return model
            }
        }
    }

    /**
     * Same shape as buildShopInfoBffRequest: a shop find by the unhashed-here URL, exposing
     * merchantId and shopId from its result to the subrequests.
     */
    @VisibleForTesting
    fun buildShopTopBffRequest(
        shopUrl: String,
        subRequests: List<SubRequest>,
        mallId: String
    ): AggregatorRequest.BffRequest {
        return AggregatorRequest.BffRequest(
            isCountsIncluded = true,
            method = "GET",
            queryParams = MerchantShopFindQueryParams(
                mallId = mallId,
                hashedShopUrl = shopUrl
            ),
            endpoint = Endpoint.MERCHANT_SHOP_FIND,
            subRequests = subRequests,
            namespace = Namespace("\$.merchant.merchantId", "\$.shop.shopId")
        )
    }

    /**
     * Template list subrequest limited to the PRIVACY_POLICY type for the given mall. It needs no
     * shop ids, so it carries no placeholders.
     */
    @VisibleForTesting
    fun createTemplateListRequest(mallId: String): SubRequest {
        val queryParams = PageDesignTemplateListQueryParams(
            mallId = mallId,
            templateType = "PRIVACY_POLICY"
        )
        return SubRequest(
            isCountsIncluded = true,
            method = "GET",
            endpoint = Endpoint.PAGEDESIGN_TEMPLATE_LIST,
            queryParams = queryParams
        )
    }

    /**
     * Returns null, not an empty list, when featuredProduct is null or reports no products.
     * Otherwise each featured entry becomes a BaseItemInfo with its id and the given shop and
     * merchant ids; three entries give three items that all share the same shopId and merchantId.
     * The items are searched, filterMatchingDocs reduces the docs against those items, and
     * campaign points are applied to the result.
     */
    @VisibleForTesting
    @Throws(ExecutionException::class, InterruptedException::class, Exception::class)
    fun fetchFeaturedItems(
        featuredProduct: FeaturedProduct?,
        shopId: String,
        merchantId: String
    ): List<TWSearchDocs>? {
        var shopFeaturedItemList: List<TWSearchDocs>? = null
        if (featuredProduct != null && featuredProduct.hasProducts()) {
            val page = GMRuleComponent.Page.SHOP_SEARCH
            val shopFeaturedItems: MutableList<BaseItemInfo> =
                ArrayList<BaseItemInfo>()
            for (fp in featuredProduct.list) {
                val item = BaseItemInfo()
                item.itemId = fp.id
                item.shopId = shopId
                item.merchantId = merchantId
                shopFeaturedItems.add(item)
            }

            val shopItemsInfo = fetchSearchDocs(
                shopFeaturedItems,
                featuredProduct.showOutOfStock,
                page
            )
            val matchingDocs: List<TWSearchDocs> =
                productListService.filterMatchingDocs(shopFeaturedItems, shopItemsInfo)

            shopFeaturedItemList = productListService.applyCampaignPoints(matchingDocs, CampaignService())
        }
        return shopFeaturedItemList
    }

    /**
     * Delegates to searchProducts with the three boolean flags fixed to false, plus the caller's
     * out-of-stock setting and page. A null search result becomes an empty list, so callers never
     * receive null.
     */
    @Throws(ExecutionException::class, InterruptedException::class, Exception::class)
    fun fetchSearchDocs(
        items: List<BaseItemInfo?>?,
        isShowOutOfStock: Boolean,
        page: GMRuleComponent.Page?
    ): List<TWSearchDocs> {
        val searchDocs = productListService.searchProducts(
            items,
            isShowOutOfStock,
            false,
            false,
            page,
            false
        )
        return searchDocs.orEmpty()
    }

    /**
     * Returns the future at once; the listener completes it later. It fails on HTTP or transport
     * errors, or when the shop find gives no merchant or shop id. Otherwise it receives the model
     * after the review list call returns. The subrequests are the info widgets, the merchant get
     * and the privacy policy template.
     */
    @VisibleForTesting
    fun retrieveShopInfoDetails(shopUrl: String): AsyncRequestFuture<GMAggregatorShopInfoModel> {
        val shopInfoModelRequest = getShopInfoBulkGetRequest()
        // The mall id is fixed to "tw" here and in the BFF request below.
        val templateListRequest = createTemplateListRequest("tw")
        val merchantGetRequest = getMerchantGetRequest()

        val subRequests = listOf(shopInfoModelRequest, merchantGetRequest, templateListRequest)
        val bffRequest = buildShopInfoBffRequest(shopUrl, subRequests, "tw")

        val aggregatorRequest = AggregatorRequest.Builder()
            .a(bffRequest)
            .c()
        // Created here and completed only from the listener callbacks.
        val shopInfoModelFuture: AsyncRequestFuture<GMAggregatorShopInfoModel> =
            AsyncRequestFuture()

        App.get().aggregatorAPIClient.sendRequest(
            GlobalScope,
            aggregatorRequest,
            object : TaskListener<AggregatorResponse> {
                override fun onSuccess(data: AggregatorResponse) {
                    // Only the top-level shop find response is used; its subresponses carry the
                    // results of the three subrequests. If no response matches, mallResponse is
                    // null and every model field keeps its default.
                    val mallResponse: AggregatorResponse.Response? = data
                        .find { x -> x.endpoint == Endpoint.MERCHANT_SHOP_FIND }
                    val shopInfoModelModel = GMAggregatorShopInfoModel()
                    // A null shop find body skips this block entirely. An error body calls
                    // setException, and the code still goes on to read the subresponses and check
                    // the ids.
                    mallResponse?.response?.let { response ->
                        when (response) {
                            is MerchantShopFindResponse ->
                                shopInfoModelModel.shopFindResult = GMShopFindResult(response)
                            is MerchantShopFindErrorResponse ->
                                shopInfoModelFuture.setException(Exception("Error exception from BFF: MERCHANT_SHOP_FIND."))
                            else ->
                                shopInfoModelFuture.setException(Exception("Unhandled exception from BFF: MERCHANT_SHOP_FIND."))
                        }
                    }

                    mallResponse?.let { mallRes ->
                        mallRes.subresponses?.let {
                            // Each subresponse is matched by runtime type and stored on the model.
                            // Types not listed are ignored. If a type appears twice, the later one
                            // replaces the earlier.
                            for (subResponse in it) {
                                when (val response = subResponse.response) {
                                    is PageDesignShopWidgetBulkGetResponse -> {
                                        shopInfoModelModel.pageDesignResult =
                                            GMPageDesignResult(response)
                                    }

                                    is PageDesignTemplateListResponse -> {
                                        shopInfoModelModel.templateListResult = GMTemplateListResult(response)
                                    }

                                    is MerchantMerchantGetResponse -> shopInfoModelModel.shopMerchant =
                                        GMShopMerchant(response.merchant as MerchantMerchantGetResponse.Merchant)
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                    // When either id is null or empty, the event goes to Crashlytics and the
                    // method returns without calling set(). The future is then completed with
                    // an exception instead.
                    val merchantId = shopInfoModelModel.shopFindResult.merchant?.merchantId
                    val shopId = shopInfoModelModel.shopFindResult.shop?.shopId
                    if (merchantId.isNullOrEmpty() || shopId.isNullOrEmpty()) {
                        FirebaseCrashlytics.getInstance()
                            .recordException(Exception("Error exception from get Review list:merchantId is null or shopId is null"))
                        shopInfoModelFuture.setException(Exception("ShopInfoDetails: merchantId or shopId is missing"))
                        return
                    }

                    // The review list, 20 reviews with offset 1, is requested on the IO dispatcher
                    // with this same model passed as gmShopInfoModel. Only after that call returns
                    // is the future set on the main dispatcher.
                    GlobalScope.launch {
                        withContext(Dispatchers.IO) {
                            reviewListService.performGetReviewList(
                                coroutineScope = this,
                                reviewType = ReviewListRequest.ReviewType.SHOP,
                                merchantId = merchantId,
                                shopId = shopId,
                                subShopId = null,
                                limit = 20,
                                offset = 1,
                                gmShopInfoModel = shopInfoModelModel
                            )
                        }
                        withContext(Dispatchers.Main) {
                            shopInfoModelFuture.set(shopInfoModelModel)
                        }
                    }
                }

                override fun onError(throwable: Throwable) {
                    shopInfoModelFuture.setException(throwable as? Exception)
                }

                override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                    // The message carries the status code and text. For example, 503 with "Service
                    // Unavailable" gives "ShopInfoDetails: 503 Service Unavailable".
                    shopInfoModelFuture.setException(Exception("ShopInfoDetails: $statusCode $httpErrorMessage"))
                }
            }
        )
        return shopInfoModelFuture
    }

    /**
     * Returns null without sending anything when searchSettings is null or shopUrl is null or
     * empty, so callers must handle null. After the check, the isNullOrEmpty contract smart-casts
     * shopUrl to String for the calls below.
     */
    @VisibleForTesting
    fun retrieveShopTopDetails(
        searchSettings: SearchSettings?,
        shopUrl: String?
    ): AsyncRequestFuture<GMAggregatorShopTopModel<TWSearchDocs?>?>? {
        if (searchSettings == null || shopUrl.isNullOrEmpty()) {
            return null
        }
        val shopTopRequestFuture: AsyncRequestFuture<GMAggregatorShopTopModel<TWSearchDocs?>?> =
            AsyncRequestFuture()
        // Each subrequest is built now, so the campaign utcDate is the time this method runs, not
        // the time the callback fires.
        val campaignFindRequest = getCampaignFindRequest()
        val shopTopModelRequest = getShopTopBulkGetRequest()
        val itemSearchRequest = createItemSearchRequest(searchSettings, shopUrl)

        // Campaign find, shop top widgets and item search all ride on one shop find. The first two
        // use the id placeholders; the search is keyed by the shop URL filter instead.
        val subRequests = listOf(
            campaignFindRequest,
            shopTopModelRequest,
            itemSearchRequest,
        ) as List<SubRequest>
        val bffRequest = buildShopTopBffRequest(shopUrl, subRequests, "tw")

        val aggregatorRequest = AggregatorRequest.Builder()
            .a(bffRequest)
            .c()

        App.get().aggregatorAPIClient.sendRequest(
            GlobalScope,
            aggregatorRequest,
            object : TaskListener<AggregatorResponse> {
                override fun onSuccess(data: AggregatorResponse) {
                    val mallResponse: AggregatorResponse.Response? = data
                        .find { x -> x.endpoint == Endpoint.MERCHANT_SHOP_FIND }

                    val shopTopModel = GMAggregatorShopTopModel<TWSearchDocs?>()
                    // Unlike the info path, a missing shop find response makes the subject null,
                    // which falls into the else branch and fails the future with the "Unhandled"
                    // message. The code then still runs the subresponse loop and the id check.
                    when (val shopFindResponse = mallResponse?.response) {
                        is MerchantShopFindResponse ->
                            shopTopModel.shopFindResult = GMShopFindResult(shopFindResponse)
                        is MerchantShopFindErrorResponse ->
                            shopTopRequestFuture.setException(Exception("Error exception from BFF: MERCHANT_SHOP_FIND."))
                        else ->
                            shopTopRequestFuture.setException(Exception("Unhandled exception from BFF: MERCHANT_SHOP_FIND."))
                    }

                    mallResponse?.let { mallRes ->
                        mallRes.subresponses?.let {
                            for (subResponse in it) {
                                when (val response = subResponse.response) {
                                    is CampaignFindResponse -> {
                                        // A null campaign list leaves bridgeCampaigns null rather
                                        // than empty. Otherwise each campaign is wrapped one to
                                        // one in a GMBridgeCampaign.
                                        shopTopModel.bridgeCampaigns =
                                            response.campaigns?.map { campaign ->
                                                GMBridgeCampaign(campaign)
                                            }
                                    }
                                    is PageDesignShopWidgetBulkGetResponse -> {
                                        shopTopModel.pageDesignResult = GMPageDesignResult(response)
                                    }
                                    is GspSearchV2Response -> {
                                        // itemSearchResult is set whenever a search subresponse
                                        // arrives, even if its body is null or conversion returns
                                        // null. In that case its response keeps the SearchResult
                                        // default, and that is what the docs check in
                                        // getShopTopDetailsFromAggregator sees.
                                        val searchResults = SearchResult<TWSearchDocs?>()
                                        response.response?.let { apiSearchResult ->
                                            SearchResponse.fromGspSearchResponse(apiSearchResult)
                                                ?.let { searchResponse ->
                                                    searchResults.response = searchResponse
                                                }
                                        }
                                        shopTopModel.itemSearchResult = searchResults
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    }

                    // The ids come only from the stored shop find result. When either is null or
                    // empty, the check below records the event and fails the future instead of
                    // loading reviews.
                    val merchantId = shopTopModel.shopFindResult.merchant?.merchantId
                    val shopId = shopTopModel.shopFindResult.shop?.shopId

                    if (merchantId.isNullOrEmpty() || shopId.isNullOrEmpty()) {
                        FirebaseCrashlytics.getInstance()
                            .recordException(Exception("Error exception from get Review list:merchantId is null or shopId is null"))
                        shopTopRequestFuture.setException(Exception("ShopTopDetails: merchantId or shopId is missing"))
                        return
                    }

                    // Same completion sequence as the info path: reviews are requested on IO with
                    // shopTopModel, then set() runs on the main dispatcher. set() is reached only
                    // when both ids are non-empty.
                    GlobalScope.launch {
                        withContext(Dispatchers.IO) {
                            reviewListService.performGetReviewList(
                                coroutineScope = this,
                                reviewType = ReviewListRequest.ReviewType.SHOP,
                                merchantId = merchantId,
                                shopId = shopId,
                                subShopId = null,
                                limit = 20,
                                offset = 1,
                                gmShopInfoModel = shopTopModel
                            )
                        }
                        withContext(Dispatchers.Main) {
                            shopTopRequestFuture.set(shopTopModel)
                        }
                    }
                }

                override fun onError(throwable: Throwable) {
                    shopTopRequestFuture.setException(throwable as? Exception)
                }

                override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                    shopTopRequestFuture.setException(Exception("ShopInfoDetails: $statusCode $httpErrorMessage"))
                }
            }
        )

        return shopTopRequestFuture
    }

    companion object
}
