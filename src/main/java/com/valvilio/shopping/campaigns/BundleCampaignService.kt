/*
 * Fetches a shop and a set of its items in one aggregator call and turns the combined answer into
 * a BundleCampaignResults. fetchBundleCampaign puts one item sub-request per id under a single
 * merchant shop-find request. It wraps that request through the Params, Request and Features
 * layers and sends it with the app-wide aggregator client. On success it reads the shop-find entry
 * and that entry's sub-responses. Error payloads at either level, or a failed call, come out as
 * exceptions instead of a result.
 */
package com.valvilio.shopping.campaigns

import core.EndpointConstants

import bff.Endpoint

import network.AggregatorFailure
import network.AggregatorSuccess

import bundle.BundleCampaignResults
import bundle.ShopItemMapper

import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.aggregator.Namespace
import com.valvilio.rakutenapi.model.aggregator.SubRequest
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindErrorResponse
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindQueryParams
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse
import com.valvilio.rakutenapi.model.shopitem.ShopItemErrorResponse
import com.valvilio.rakutenapi.model.shopitem.ShopItemQueryParams
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse
import com.valvilio.shopping.App

import re.J_2

class BundleCampaignService {

    suspend fun fetchBundleCampaign(
        scope: J_2,
        itemIds: ArrayList<String>,
        shopId: String,
        merchantId: String
    ): BundleCampaignResults {
        val requestList = ArrayList<AggregatorRequest.BffRequest>()

        // The Namespace names two values by JSON path into the shop-find response, and the item
        // sub-requests below refer to those same names as placeholders.
        val shopFind = AggregatorRequest.BffRequest(
            endpoint = Endpoint.MERCHANT_SHOP_FIND,
            queryParameters = MerchantShopFindQueryParams(
                merchantId = merchantId,
                shopId = shopId
            ),
            namespace = Namespace(
                merchantId = "$.merchant.merchantId",
                shopId = "$.shop.shopId"
            ),
            subRequests = itemIds.map {
                // There is one sub-request per id, in list order; an empty itemIds list sends the
                // shop-find request with no sub-requests.
                SubRequest(
                    endpoint = EndpointConstants.shopItemEndpoint,
                    queryParameters = ShopItemQueryParams(
                        itemId = it,
                        merchantId = "\${merchantId}",
                        shopId = "\${shopId}",
                        isWithReviews = true
                    )
                )
            }
        )

        requestList.addAll(listOf(shopFind))

        val params = AggregatorRequest.Params(
            requests = requestList
        )

        val request = AggregatorRequest.Request(params)

        val features = AggregatorRequest.Features(request)

        val aggregatorRequest = AggregatorRequest(
            features = features
        )

        // Throws NullPointerException if App.instance has not been set before this call.
        val aggregatorResult = App.instance!!.aggregatorClient().fetch(scope, aggregatorRequest)
        when (aggregatorResult) {
            is AggregatorSuccess -> {
                // This is null when no shop-find entry came back or its response is null. A
                // success payload is copied field by field. An error payload becomes an
                // ApiException, with a blank status or message where those are missing. Any other
                // response type becomes a generic exception.
                val shopFindResponse =
                    aggregatorResult.value.firstOrNull { it.endpoint == Endpoint.MERCHANT_SHOP_FIND }
                        ?.let {
                            when (val resp = it.response) {
                                is MerchantShopFindResponse -> MerchantShopFindResponse(
                                    merchant = resp.merchant,
                                    shop = resp.shop,
                                    status = resp.status
                                )

                                is MerchantShopFindErrorResponse -> {
                                    throw ApiException(
                                        status = resp.status?.toString() ?: "",
                                        message = resp.message?.get(0) ?: ""
                                    )
                                }

                                null -> null

                                else -> throw Exception("No BFF response")
                            }
                        }
                // Items come from the sub-responses of the same shop-find entry. A missing entry
                // or a null list gives an empty list, and responses of other types are dropped. A
                // single item error response aborts the whole fetch.
                val shopItemList = (aggregatorResult.value.firstOrNull { it.endpoint == Endpoint.MERCHANT_SHOP_FIND }?.subresponses
                    ?: emptyList()).mapNotNull {
                    when (val sub = it.response) {
                        is ShopItemResponse -> ShopItemMapper.toBundleItem(sub.shopItem)
                        is ShopItemErrorResponse -> throw ApiException(
                            status = sub.status.toString(),
                            message = sub.message?.get(0) ?: ""
                        )

                        else -> null
                    }
                }

                // merchantShopFind may be null here while shopItems is still filled.
                return BundleCampaignResults(
                    merchantShopFind = shopFindResponse,
                    shopItems = shopItemList
                )
            }

            is AggregatorFailure ->
                throw (aggregatorResult.error as? Exception) ?: Exception(aggregatorResult.error.message)
        }
    }

    class ApiException(status: String, message: String) : Exception(message)
}
