/*
 * Loads data for a shop's top page: featured product shop lists, a shop ID lookup, and a
 * ShopTopModel assembled from one aggregator request. loadShopTopDetails nests three sub-requests
 * under a MERCHANT_SHOP_FIND request whose namespace names merchantId and shopId, and the
 * sub-request bodies carry literal ${merchantId} and ${shopId} placeholders with the same names.
 * It copies the returned responses into the model by type, then fetches shop reviews into the same
 * model before returning it. findShopsForProduct turns the exception that fetchProductShopList
 * throws on ApiError into a reported error and a null result.
 */
package shop.top

import app.aggregator.ResultError
import app.aggregator.ResultSuccess
import app.bookmark.action2.ProductSearcher
import app.pages.FeaturedProductRepository
import app.result.ApiError
import app.result.ApiSuccess
import app.review.ReviewRepository
import telredex.CampaignRepository
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.aggregator.Namespace
import com.valvilio.rakutenapi.model.aggregator.SubRequest
import com.valvilio.rakutenapi.model.merchantget.MerchantMerchantGetQueryParams
import com.valvilio.rakutenapi.model.merchantget.MerchantMerchantGetResponse
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetQueryParams
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.PageDesignShopWidgetBulkGetResponse
import com.valvilio.rakutenapi.model.pagedesign.template.PageDesignTemplateListQueryParams
import com.valvilio.rakutenapi.model.pagedesign.template.PageDesignTemplateListResponse
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.rakutenapi.model.shop.widget.FeaturedProduct
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindQueryParams
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse
import com.valvilio.shopping.search.result.SearchResultService
import com.valvilio.rakutenapi.Endpoint
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope as LifecycleScope
import shop.model.ShopTopModel
import com.valvilio.shopping.shop.search.ShopFindService

class ShopRepository {

    private val campaignService = CampaignRepository()
    /**
     * Used by loadShopTopDetails to load shop reviews into the model through ReviewListCallback.
     */
    val reviewListService = ReviewRepository()

    /**
     * Backs fetchProductShopList.
     */
    val shopProductListService = FeaturedProductRepository(
        searchResultService = SearchResultService(),
        compositeItemListService = ProductSearcher()
    )

    /**
     * Any Exception from fetchProductShopList is reported and becomes null, so callers see null
     * both for API errors and for unexpected failures.
     */
    suspend fun findShopsForProduct(
        scope: LifecycleScope,
        wrapper: FeaturedProduct,
        genreId: String,
        position: String
    ): List<*>? {
        return try {
            fetchProductShopList(
                scope,
                wrapper = wrapper,
                genreId = genreId,
                position = position
            )

        } catch (e: Exception) {
            ErrorReporter.getInstance().report(e)
            null
        }
    }

    /**
     * Shop info sub-requests
     */
    suspend fun loadShopTopDetails(
        owner: LifecycleScope,
        shopUrl: String
    ): ShopTopModel? {
        // An empty shopUrl yields a ResultError without any network call, which the check below
        // turns into a null return.
        val result = if (shopUrl.isEmpty()) {
            // Return Exception for invalid shopUrl instead of null
            ResultError(Exception("Invalid parameter: shopUrl is empty"))
        } else {
            val widgetTypeArrays = arrayOf<String>(
                "SHOP_LOGO_IMAGE",
                "SHOP_SUMMARY",
                "SHOP_OVERVIEW",
                "RETURN_POLICY",
            )
            val displayType = "MOBILE"

            // The escaped dollar signs put the literal text ${merchantId} and ${shopId} into the
            // body, matching the namespace keys set in buildShopFindRequest.
            val shopWidgetRequest = SubRequest(
                includeOriginalResponse = true,
                method = "POST",
                endpoint = Endpoint.PAGEDESIGN_SHOPWIDGET_BULK_GET,
                body = PageDesignShopWidgetBulkGetQueryParams(
                    merchantId = "\${merchantId}",
                    shopId = "\${shopId}",
                    deviceType = displayType,
                    widgetTypes = widgetTypeArrays.toList()
                )
            )

            // This sub-request uses only fixed values, so it does not rely on namespace
            // placeholders.
            val templateListRequest = SubRequest(
                includeOriginalResponse = true,
                method = "GET",
                endpoint = Endpoint.PAGEDESIGN_TEMPLATE_LIST,
                queryParams = PageDesignTemplateListQueryParams(
                    mallId = "tw",
                    templateName = "PRIVACY_POLICY",
                )
            )

            val merchantGetRequest = SubRequest(
                includeOriginalResponse = true,
                method = "GET",
                endpoint = Endpoint.MERCHANT_MERCHANT_GET,
                queryParams = MerchantMerchantGetQueryParams(
                    merchantId = "\${merchantId}",
                )
            )

            // Responses are matched by type further down, not by position, so this order does not
            // affect parsing.
            val subRequests =
                listOf<SubRequest>(
                    shopWidgetRequest,
                    merchantGetRequest,
                    templateListRequest
                )

            // The aggregator request carries a single feature, the shop-find request, with all
            // other requests nested under it.
            val features = mutableListOf<AggregatorRequest.BffRequest>()
            val shopDetailsRequest =
                buildShopFindRequest(shopUrl, subRequests = subRequests)
            features.add(shopDetailsRequest)
            val baseRequest = AggregatorRequest(
                features = AggregatorRequest.Features(
                    request = AggregatorRequest.Request(
                        params = AggregatorRequest.Params(
                            requests = features
                        )
                    )
                )
            )

            // The aggregator result from the IO dispatcher becomes the value of the if expression;
            // ShopInfoDetailsLambda has already reported any failure.
            withContext(Dispatchers.IO) {
                ShopInfoDetailsLambda(owner, baseRequest).invoke()
            }
        }

        if (result !is ResultSuccess) {
            return null
        }

        // The shop-find entry is located by endpoint; if none exists, no model field is assigned
        // from the aggregator response.
        val shopDetailUnit =
            result.responses.firstOrNull { it.endpoint == Endpoint.MERCHANT_SHOP_FIND }
        // A present shop-find response of any type other than MerchantShopFindResponse aborts with
        // null, while a missing response only leaves shopFindResult unassigned.
        val model = ShopTopModel()

        // Main shop details from API
        shopDetailUnit?.response?.let { response ->
            model.shopFindResult = response as? MerchantShopFindResponse ?: return null
        }

        // Sub-responses are dispatched by runtime type and unknown types are ignored; if two share
        // a type, the later one wins.
        shopDetailUnit?.subresponses?.filterNotNull()?.forEach { sub ->
            when (val response = sub.response) {
                is PageDesignShopWidgetBulkGetResponse -> {
                    model.pageDesignResult = response
                }

                is PageDesignTemplateListResponse -> {
                    model.templateListResult = response
                }

                is MerchantMerchantGetResponse -> {
                    // Only the merchant part of this response is kept.
                    model.shopMerchant = response.merchant
                }

                else -> {}
            }
        }

        // Shop reviews
        model.shopFindResult?.let {
            val merchantId = it.merchant?.merchantId
            val shopId = it.shop?.shopId
            // Reviews need both IDs non-null and non-empty; otherwise return@let skips only the
            // review step and the model is returned without them.
            if (merchantId.isNullOrEmpty() || shopId.isNullOrEmpty()) {
                return@let
            }

            // Suspends until the review callback resumes the continuation
            suspendCancellableCoroutine<Unit> { continuation ->
                reviewListService.fetchReviews(
                    scope = owner,
                    reviewType = ReviewListRequest.ReviewType.SHOP,
                    merchantId = merchantId,
                    shopId = shopId,
                    itemId = null,
                    hits = 20,
                    page = 1,
                    listener = ReviewListCallback(model,continuation)
                )
            }
        }

        // Fields that no response supplied keep the defaults from ShopTopModel().
        return model
    }

    companion object {
        /**
         * The namespace paths point into the shop-find response, e.g. "$.shop.shopId" selects the
         * same shop.shopId that loadShopTopDetails reads from MerchantShopFindResponse.
         */
        fun buildShopFindRequest(
            shopUrl: String,
            subRequests: List<SubRequest>
        ) = AggregatorRequest.BffRequest(
            includeOriginalResponse = true,
            method = "GET",
            endpoint = Endpoint.MERCHANT_SHOP_FIND,
            queryParams = MerchantShopFindQueryParams(
                mallId = "tw",
                shopUrl = shopUrl
            ),
            namespace = Namespace(
                merchantId = "$.merchant.merchantId",
                shopId = "$.shop.shopId"
            ),
            subRequests = subRequests
        )
    }

    /**
     * Returns null when the service returns null or the response lacks a shop or shopId.
     */
    suspend fun resolveShopId(
        context: CoroutineScope,
        shopUrl: String
    ): String? {
        val response = ShopFindService.retrieveShopDetail(shopUrl, context)
        return response?.shop?.shopId
    }

    suspend fun fetchProductShopList(
        context: CoroutineScope,
        wrapper: FeaturedProduct,
        genreId: String,
        position: String
    ): List<*> {
        // position is passed before genreId, the reverse of this function's own parameter order;
        // ApiError rethrows its exception for findShopsForProduct to catch.
        return when (val result = shopProductListService.loadFeaturedProducts(
            context,
            wrapper,
            position,
            genreId
        )) {
            is ApiSuccess -> result.data
            is ApiError -> throw result.exception
        }
    }
}
