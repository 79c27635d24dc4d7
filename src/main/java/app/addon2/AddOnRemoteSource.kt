/*
 * Fetches add-on data through the app's aggregator repository. Each call wraps a single GET
 * request in an AggregatorRequest and picks out the response whose endpoint matches that request.
 * The bulk call returns AddOnBulkGetResponse, which ActionModel loads. The single call returns
 * AddOnGetResponse, whose ShopAddonItem AddOnItemMapper can convert. Both calls turn the
 * aggregator result into an ApiResult. A missing or wrongly typed response is reported to
 * ErrorReporter and returned as an ApiError. A failed aggregate also becomes an ApiError. Only the
 * bulk call removes items by label.
 */
package app.addon2

import app.aggregator.ResultError
import app.aggregator.ResultSuccess
import com.valvilio.rakutenapi.Endpoint
import reporting.ErrorReporter
import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse
import com.valvilio.rakutenapi.model.addon.AddOnGetResponse
import com.valvilio.rakutenapi.model.addon.AddOnQueryParams
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest.BffRequest
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest.Features
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest.Params
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest.Request
import com.valvilio.shopping.App
import kotlinx.coroutines.CoroutineScope

class AddOnRemoteSource {

    /**
     * アドオンアイテム情報を取得する。
     */
    suspend fun fetchAddOnItems(
        scope: CoroutineScope,
        shopId: String,
        bulkIds: String,
        idSecFormat: String
    ): ApiResult<AddOnBulkGetResponse> {
        val endpoint = Endpoint.BRIDGE_SHOP_ADDON_ITEM_BULK_GET
        val request = BffRequest(
            method = "GET",
            queryParams = AddOnQueryParams(
                shopId, bulkIds, idSecFormat
            ),
            endpoint = endpoint
        )
        // The caller's scope is passed on to the repository, together with a request list that
        // holds only this request.
        val result = App.instance.repository.fetchAggregator(
            scope, AggregatorRequest(
                Features(
                    Request(
                        Params(arrayListOf(request))
                    )
                )
            )
        )

        return when (result) {
            is ResultSuccess -> {
                // If no response matches this endpoint, response is null, so the type check below
                // fails and reports it.
                val response = result.responses.firstOrNull { it.endpoint == endpoint }?.response
                if (response !is AddOnBulkGetResponse) {
                    val e = Exception(
                        "On wrong type response occurred: " +
                                "expect type is AddOnBulkGetResponse " +
                                "but get $response"
                    )
                    ErrorReporter.getInstance().report(e)
                    return ApiError(e)
                }
                // ラベルID「3」のアドオンは除外する。
                val newResponse = response.shopAddonItem?.let { shopAddonItem ->
                    response.copy(shopAddonItem = shopAddonItem.copy(
                        addonItems = shopAddonItem.addonItems?.filter { !(it?.labelIds?.contains("3") ?: false) }
                    ))
                } ?: response
                // When shopAddonItem exists, newResponse is a copy without the labelled add-ons.
                // Null entries in addonItems are kept, because the null-safe check gives false for
                // them. A response without shopAddonItem passes through unchanged.
                ApiSuccess(newResponse)
            }
            is ResultError -> {
                // An Exception is kept as it is. Any other Throwable is wrapped in a new Exception
                // that carries only its message, so the original stack trace is lost.
                ApiError(
                    result.throwable as? Exception ?: Exception(result.throwable.message)
                )
            }
        }
    }

    /**
     * アドオンアイテム情報を取得する。
     */
    suspend fun fetchAddOnItem(
        scope: CoroutineScope,
        shopId: String,
        bulkIds: String,
        idSecFormat: String,
        pickupType: String?
    ): ApiResult<AddOnGetResponse> {
        val endpoint = Endpoint.BRIDGE_SHOP_ADDON_ITEM_GET
        // Unlike the bulk request, these query params also carry pickupType, which may be null,
        // and a fixed false.
        val request = BffRequest(
            method = "GET",
            queryParams = AddOnQueryParams(
                shopId, bulkIds, idSecFormat, pickupType, false
            ),
            endpoint = endpoint
        )
        val result = App.instance.repository.fetchAggregator(
            scope, AggregatorRequest(
                Features(
                    Request(
                        Params(arrayListOf(request))
                    )
                )
            )
        )

        return when (result) {
            is ResultSuccess -> {
                val response = result.responses.firstOrNull { it.endpoint == endpoint }?.response
                if (response !is AddOnGetResponse) {
                    val e = Exception(
                        "On wrong type response occurred: " +
                                "expect type is AddOnGetResponse " +
                                "but get $response"
                    )
                    ErrorReporter.getInstance().report(e)
                    return ApiError(e)
                }
                // The single-item response is returned as received, without the label filtering
                // applied in the bulk call.
                ApiSuccess(response)
            }
            is ResultError -> {
                ApiError(
                    result.throwable as? Exception ?: Exception(result.throwable.message)
                )
            }
        }
    }
}
