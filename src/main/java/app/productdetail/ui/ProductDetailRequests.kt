/*
 * Builds a single aggregator call for a product page: a merchant shop-find request that carries
 * one nested shop-item sub-request. fetchProductDetails chooses whether there is anything to
 * request, and fetchAggregatedRequests wraps it in the aggregator envelope, sends it through the
 * app repository and reports failures. The sub-request holds its merchant and shop ids as
 * ${merchantId} and ${shopId} templates, and these names match the namespace paths declared on the
 * parent request.
 */
package app.productdetail.ui

import com.valvilio.rakutenapi.Endpoint
import app.aggregator.AggregatorResult
import app.aggregator.ResultError
import app.aggregator.ResultSuccess
import com.valvilio.shopping.common.AggregatorAPIConfig
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.aggregator.Namespace
import com.valvilio.rakutenapi.model.aggregator.SubRequest
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindQueryParams
import com.valvilio.rakutenapi.model.shopitem.ShopItemQueryParams
import com.valvilio.shopping.App
import kotlinx.coroutines.CoroutineScope
import reporting.ErrorReporter

class ProductDetailRequests {

    suspend fun fetchProductDetails(
        lifecycleScope: CoroutineScope,
        itemId: String,
        shopId: String?,
        merchantId: String,
    ): AggregatorResult {
        // An empty itemId together with a null or empty shopId gives no request list, so the call
        // below throws instead of sending anything.
        val bffRequests = if (itemId.isEmpty() && shopId.isNullOrEmpty()) {
            null
        } else {
            merchantRequests(
                merchantId,
                listOf(shopItemRequest(itemId, shopId))
            )
        }
        return fetchAggregatedRequests(lifecycleScope, bffRequests)
    }

    private suspend fun fetchAggregatedRequests(
        lifecycleScope: CoroutineScope,
        bffRequests: List<AggregatorRequest.BffRequest>?
    ): AggregatorResult {
        // Throws "No BFF request" only when no list was built; otherwise the requests are copied
        // into a new ArrayList inside the nested Features, Request and Params wrappers.
        val response = bffRequests?.let { requests ->
            App.instance.repository.fetchAggregator(
                lifecycleScope,
                AggregatorRequest(
                    AggregatorRequest.Features(
                        AggregatorRequest.Request(
                            AggregatorRequest.Params(
                                ArrayList<AggregatorRequest.BffRequest>().apply { addAll(requests) }
                            )
                        )
                    )
                )
            )
        } ?: throw Exception("No BFF request")
        // A success needs no extra handling. An error is reported, and a throwable that is not an
        // Exception is wrapped so that it is kept as the cause. The result is returned to the
        // caller in both cases.
        when (response) {
            is ResultSuccess -> {
            }

            is ResultError -> {
                ErrorReporter.getInstance().report((response.throwable as? Exception)
                    ?: Exception(
                        "ProductDetailsService error: ${response.throwable.message}",
                        response.throwable
                    ))
            }
        }
        return response
    }

    /**
     * Only one lookup key is sent: itemId when it is non-empty, otherwise shopId. For example,
     * itemId "" with shopId "s1" queries by shop id s1 and passes null for the item.
     */
    private fun shopItemRequest(itemId: String, shopId: String?): SubRequest {
        val queryParams = ShopItemQueryParams(
            if (itemId.isEmpty()) {
                null
            } else {
                itemId
            },
            "\${merchantId}",
            true,
            "\${shopId}",
            true,
            if (itemId.isEmpty()) {
                shopId
            } else {
                null
            },
            true
        )
        return SubRequest(
            true,
            "GET",
            queryParams,
            AggregatorAPIConfig.BRIDGE_SHOP_ITEM_GET
        )
    }

    /**
     * Puts every sub-request under one shop-find GET for the merchant, with "tw" as the fixed
     * first query value; the namespace names the merchantId and shopId JSON paths.
     */
    private fun merchantRequests(
        merchantId: String,
        subRequests: List<SubRequest>
    ): List<AggregatorRequest.BffRequest> =
        listOf(
            AggregatorRequest.BffRequest(
                method = "GET",
                queryParams = MerchantShopFindQueryParams(
                    "tw",
                    merchantId
                ),
                endpoint = Endpoint.MERCHANT_SHOP_FIND,
                subRequests = subRequests,
                namespace = Namespace(
                    "$.merchant.merchantId",
                    "$.shop.shopId"
                )
            )
        )
}
