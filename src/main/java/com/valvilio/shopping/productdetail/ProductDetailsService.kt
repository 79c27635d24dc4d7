/*
 * Assembles aggregator requests for a product detail screen and sends them through the app's
 * aggregator client. Each request is one shop-find call, keyed by mall ID and shop URL. Its
 * namespace maps merchantId and shopId to JSON paths in the shop-find result. The nested
 * sub-requests carry literal "${merchantId}" and "${shopId}" placeholders matching those names.
 * The build methods return null when there is neither an item ID nor a non-empty base SKU, and
 * executeRequests throws on that null, so both fetch paths fail before anything is sent.
 */
package com.valvilio.shopping.productdetail

import com.valvilio.rakutenapi.Endpoint
import com.valvilio.rakutenapi.io.aggregator.AggregatorAPIResult
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.aggregator.Namespace
import com.valvilio.rakutenapi.model.aggregator.SubRequest
import com.valvilio.rakutenapi.model.pagedesign.shoppage.PagedesignShopPageGetQueryParams
import com.valvilio.rakutenapi.model.shop.shipping.ShopShippingBulkQueryParams
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindQueryParams
import com.valvilio.rakutenapi.model.shopitem.ShopItemQueryParams
import com.valvilio.shopping.App
import com.valvilio.shopping.common.AggregatorAPIConfig
import kotlinx.coroutines.CoroutineScope

class ProductDetailsService {

    // Sub-request to get shop page details
    private fun getShopPageGetSubRequest(): SubRequest =
        SubRequest(
            includeOriginalResponse = true,
            method = "GET",
            endpoint = Endpoint.PAGEDESIGN_SHOP_PAGE_GET,
            queryParams = PagedesignShopPageGetQueryParams(
                merchantId = "\${merchantId}",
                shopId = "\${shopId}",
                deviceType = "MOBILE",
                pageType = "ITEM"
            )
        )

    // Sub-request to get shipping details in bulk
    private fun getShopShippingBulkGetSubRequest(): SubRequest =
        SubRequest(
            includeOriginalResponse = true,
            method = "POST",
            endpoint = Endpoint.MERCHANT_SHOP_SHIPPING_BULK_GET,
            body = ShopShippingBulkQueryParams(
                "\${shopId}",
                null,
                ShopShippingBulkQueryParams.Level.CONTINENT.value,
                null
            )
        )

    // Create shop find requests with provided sub-requests
    fun createShopFindRequests(mallId: String, shopUrl: String, subRequests: List<SubRequest>): 
        List<AggregatorRequest.BffRequest> = listOf(
        AggregatorRequest.BffRequest(
            method = "GET",
            endpoint = Endpoint.MERCHANT_SHOP_FIND,
            queryParams = MerchantShopFindQueryParams(mallId = mallId, shopUrl = shopUrl), 
            subRequests = subRequests,
            namespace = Namespace(merchantId = "$.merchant.merchantId", shopId = "$.shop.shopId")
        )
    )

    // Fetch item details together with shop page and shipping details
    suspend fun fetchItemDetails(
        coroutineScope: CoroutineScope,
        itemId: String,
        baseSku: String?,
        mallId: String,
        shopUrl: String,
    ): AggregatorAPIResult {
        // A null list from the builder is passed on unchecked; executeRequests is where it becomes
        // an exception.
        val bffRequest = buildItemRequests(itemId, baseSku, mallId, shopUrl)
        return executeRequests(coroutineScope, bffRequest)
    }

    // Build requests for item details, returning null if no item ID or base SKU
    fun buildItemRequests(itemId: String, baseSku: String?, mallId: String, shopUrl: String): 
        List<AggregatorRequest.BffRequest>? {
        // Nothing identifies the item only when the item ID is empty and the base SKU is null or
        // empty. For example, itemId "" with baseSku null returns null, while itemId "A1" with
        // baseSku null goes ahead.
        if (itemId.isEmpty() && (baseSku == null || baseSku.isEmpty())) {
            return null
        }
        val itemSubRequest = buildShopItemSubRequest(itemId = itemId, baseSku = baseSku)
        // The item, shop page and shipping sub-requests all sit under the single shop-find
        // request, so they share its merchantId and shopId namespace.
        val subRequests = listOf(
            itemSubRequest,
            getShopPageGetSubRequest(),
            getShopShippingBulkGetSubRequest(),
        )
        // createShopFindRequests always yields a one-element list, whatever the number of
        // sub-requests.
        return createShopFindRequests(mallId, shopUrl, subRequests)
    }

    // Fetch item details only, without shop page and shipping details
    suspend fun fetchItemOnly(
        coroutineScope: CoroutineScope,
        itemId: String,
        baseSku: String?,
        mallId: String,
        shopUrl: String,
    ): AggregatorAPIResult {
        // Same null rule as fetchItemDetails, but the shop page and shipping calls are left out.
        val bffRequest = buildItemOnlyRequests(itemId, baseSku, mallId, shopUrl)
        return executeRequests(coroutineScope, bffRequest)
    }

    // The item is looked up by item ID, or by base SKU when no item ID is given
    fun buildShopItemSubRequest(itemId: String, baseSku: String?): SubRequest =
        SubRequest(
            includeOriginalResponse = true,
            method = "GET",
            endpoint = AggregatorAPIConfig.BRIDGE_SHOP_ITEM_GET,
            queryParams = ShopItemQueryParams(
                itemId = itemId.takeIf { it.isNotEmpty() }, 
                merchantId = "\${merchantId}",
                returnInventory = true,
                shopId = "\${shopId}",
                allCampaignTypes = true,
                baseSku = if (itemId.isNotEmpty()) null else baseSku, 
                returnPeriodicCampaign = true 
            )
        )

    // Build requests for item details only, returning null if no item ID or base SKU
    fun buildItemOnlyRequests(itemId: String, baseSku: String?, mallId: String, shopUrl: String): 
        List<AggregatorRequest.BffRequest>? {
        // Same guard as buildItemRequests, so both paths reject the same inputs.
        if (itemId.isEmpty() && (baseSku == null || baseSku.isEmpty())) {
            return null
        }
        // The item lookup is the only sub-request here. buildShopItemSubRequest sends the item ID
        // when it is non-empty and the base SKU otherwise, never both.
        val subRequests = listOf(
            buildShopItemSubRequest(itemId = itemId, baseSku = baseSku)
        )
        return createShopFindRequests(mallId, shopUrl, subRequests)
    }

    // Execute the BFF requests via the aggregator API client
    suspend fun executeRequests(
        coroutineScope: CoroutineScope,
        bffRequests: List<AggregatorRequest.BffRequest>?)
    :
            AggregatorAPIResult {
        // A null list here means a builder found no identifier. Throwing a plain Exception lets
        // fetchItemDetails and fetchItemOnly pass that failure to their caller instead of
        // returning a result.
        if (bffRequests == null) {
            throw Exception("No BFF request")
        }
        // The client is fetched from the App companion on every call rather than stored in this
        // service.
        val aggregator = App.Companion.get().aggregatorAPIClient
        // The request list is nested as Features, then Request, then Params inside
        // AggregatorRequest, and the caller's coroutine scope is handed to the client with it.
        return aggregator.getAggregatorAPIResult(
            coroutineScope,
            AggregatorRequest(AggregatorRequest.Features(AggregatorRequest.Request(AggregatorRequest.Params(bffRequests))))
        )
    }
}
