/*
 * Fetches a shop's add-on data, either for one item or for the whole shop, by wrapping a single
 * BFF GET request inside an aggregator request. The request goes through the app's aggregator
 * client. Each method adapts the client's TaskListener callbacks onto an AsyncRequestFuture and
 * returns what future.get() yields. Thrown errors, HTTP errors and a first response of the wrong
 * type all complete the future with an exception, and only the wrong-type case is also recorded to
 * Crashlytics. The two methods differ only in query parameters, endpoint and expected response
 * type.
 */
package com.valvilio.shopping.productdetail.addon

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.rakutenapi.Endpoint
import com.valvilio.rakutenapi.io.aggregator.AggregatorApi
import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse
import com.valvilio.rakutenapi.model.addon.AddOnGetResponse
import com.valvilio.rakutenapi.model.addon.AddOnQueryParams
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.aggregator.AggregatorResponse
import com.valvilio.shopping.App
import com.valvilio.shopping.common.async.AsyncRequestFuture
import kotlinx.coroutines.GlobalScope

class AddOnService {

    /**
     * The client is fetched from App on every access and never cached here.
     */
    private val service: AggregatorApi
        get() = App.get().aggregatorAPIClient

    /**
     * Queries the add-on data for one item; itemId is passed by name, after the three positional
     * ids.
     */
    fun getShopAddOn(
        campaignId: String,
        merchantId: String,
        shopId: String,
        itemId: String
    ): AddOnGetResponse {
        val future = AsyncRequestFuture<AddOnGetResponse>()

        val bffRequest = AggregatorRequest.BffRequest(
            method = "GET",
            queryParams = AddOnQueryParams(
                campaignId,
                merchantId,
                shopId,
                itemId = itemId
            ),
            endpoint = Endpoint.BRIDGE_SHOP_ADDON_ITEM_GET
        )

        // The single BFF request is nested through Params, Request and Features to form the
        // AggregatorRequest the client takes.
        val request = AggregatorRequest(
            AggregatorRequest.Features(AggregatorRequest.Request(AggregatorRequest.Params(listOf(bffRequest))))
        )

        // Because it is launched on GlobalScope, the call is not cancelled with any caller's
        // scope. The listener below is the only code that completes the future.
        service.getAggregator(
            GlobalScope,
            request,
            object : TaskListener<AggregatorResponse> {
                override fun onError(throwable: Throwable) {
                    // A Throwable that is not an Exception is wrapped in one.
                    future.onError(throwable as? Exception ?: Exception(throwable))
                }

                // For example, a 500 response becomes an Exception reading "statusCode = 500,
                // httpErrorMessage = ..." with the server's message.
                override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                    future.onError(
                        Exception(
                            "On http error occurred: statusCode = $statusCode, " +
                                "httpErrorMessage = $httpErrorMessage"
                        )
                    )
                }

                override fun onSuccess(data: AggregatorResponse) {
                    // Only the first upstream response of the aggregator call is used
                    val response = data.body?.request?.data?.aggregatorPassthrough
                        ?.responses?.get(0)?.response

                    // A null response, from any missing level of the body, fails this check just
                    // as a response of another type does.
                    if (response is AddOnGetResponse) {
                        future.onResponse(response)
                    } else {
                        val exception = Exception(
                            "On wrong type response occurred: expect type " +
                                "is AddOnGetResponse but get $response"
                        )
                        future.onError(exception)
                        // The exception is recorded only after the future has been completed with
                        // it.
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                }
            }
        )
        // The result comes from future.get(), which one of the three callbacks above completes.
        return future.get()
    }

    /**
     * Same flow as getShopAddOn, but the query omits itemId and the bulk endpoint is called,
     * expecting an AddOnBulkGetResponse.
     */
    fun bulkGetShopAddOn(
        campaignId: String,
        merchantId: String,
        shopId: String
    ): AddOnBulkGetResponse {
        val future = AsyncRequestFuture<AddOnBulkGetResponse>()

        val bffRequest = AggregatorRequest.BffRequest(
            method = "GET",
            queryParams = AddOnQueryParams(campaignId, merchantId, shopId),
            endpoint = Endpoint.BRIDGE_SHOP_ADDON_ITEM_BULK_GET
        )

        val request = AggregatorRequest(
            AggregatorRequest.Features(AggregatorRequest.Request(AggregatorRequest.Params(listOf(bffRequest))))
        )

        service.getAggregator(
            GlobalScope,
            request,
            object : TaskListener<AggregatorResponse> {
                override fun onError(throwable: Throwable) {
                    // A Throwable that is not an Exception is wrapped in one.
                    future.onError(throwable as? Exception ?: Exception(throwable))
                }

                override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                    future.onError(
                        Exception(
                            "On http error occurred: statusCode = $statusCode, " +
                                "httpErrorMessage = $httpErrorMessage"
                        )
                    )
                }

                override fun onSuccess(data: AggregatorResponse) {
                    // Only the first upstream response of the aggregator call is used
                    val response = data.body?.request?.data?.aggregatorPassthrough
                        ?.responses?.get(0)?.response

                    // Any other type, or null, completes the future with an error and is recorded
                    // to Crashlytics.
                    if (response is AddOnBulkGetResponse) {
                        future.onResponse(response)
                    } else {
                        val exception = Exception(
                            "On wrong type response occurred: expect type is " +
                                "AddOnBulkGetResponse but get $response"
                        )
                        future.onError(exception)
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                }
            }
        )
        return future.get()
    }
}
