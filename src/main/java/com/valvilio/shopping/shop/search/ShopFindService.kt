/*
 * Looks up a shop by its URL through the aggregator API: createBffRequest describes one GET call
 * to the merchant shop-find endpoint, createShopRequest wraps that single call in the nested
 * aggregator request, and retrieveShopDetail sends it through the app repository and turns the
 * matching response into a GMShopFindResult. An error result, any other result type, a missing
 * endpoint entry or an unexpected response type yields null.
 */
package com.valvilio.shopping.shop.search

import com.valvilio.rakutenapi.Endpoint
import app.aggregator.ResultError
import app.aggregator.ResultSuccess
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.aggregator.Namespace
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindQueryParams
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse
import com.valvilio.shopping.App
import com.valvilio.shopping.common.async.BaseAsyncService
import jp.co.valvilio.api.globalmall.model.GMShopFindResult
import kotlinx.coroutines.CoroutineScope

/**
 * API Service to retrieve shop object for shop search results.
 */
object ShopFindService : BaseAsyncService() {
    fun createShopRequest(shopUrl: String): AggregatorRequest {
        return AggregatorRequest(
            AggregatorRequest.Features(AggregatorRequest.Request(AggregatorRequest.Params(listOf(createBffRequest(shopUrl)))))
        )
    }

    fun createBffRequest(shopUrl: String): AggregatorRequest.BffRequest {
        // The ${"$"} template produces a literal dollar sign, so the namespace paths are
        // $.merchant.merchantId and $.shop.shopId.
        return AggregatorRequest.BffRequest(
            includeOriginalResponse = true,
            method = "GET",
            queryParams = MerchantShopFindQueryParams("tw", shopUrl),
            endpoint = Endpoint.MERCHANT_SHOP_FIND,
            namespace = Namespace("${"$"}.merchant.merchantId", "${"$"}.shop.shopId")
        )
    }

    suspend fun retrieveShopDetail(shopUrl: String, externalScope: CoroutineScope): GMShopFindResult? =
        App.get().repository
            .fetchAggregator(externalScope, createShopRequest(shopUrl))
            .let {
                when (it) {
                    is ResultSuccess -> {
                        // Only the first response for the shop-find endpoint is used; return@let
                        // makes this inner let yield either the wrapped result or null.
                        it.responses.firstOrNull { res -> res.endpoint == Endpoint.MERCHANT_SHOP_FIND }?.let {
                            return@let if (it.response is MerchantShopFindResponse) {
                                GMShopFindResult(it.response)
                            } else null
                        }
                    }
                    is ResultError -> {
                        null
                    }
                    else -> null
                }
            }
}
