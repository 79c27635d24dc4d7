/*
 * Wraps a Retrofit browsing-history service so that each of its three calls returns a Result.
 * Every public method builds its request data and passes a call on the lazily created service to
 * executeBrowsingHistoryTask. That helper runs the call through the inherited executeTaskCatching
 * and then checks the status in the response body. The HTTP client adds the client id to every
 * request.
 */
package com.valvilio.rakutenapi.io.browsinghistory

import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.valvilio.rakutenapi.model.browsinghistory.BrowsingHistoryAddParams
import com.valvilio.rakutenapi.model.browsinghistory.BrowsingHistoryDeleteParams
import com.valvilio.rakutenapi.model.browsinghistory.BrowsingHistoryResponse
import com.valvilio.rakutenapi.model.browsinghistory.Item
import com.valvilio.rakutenapi.model.common.APIHttpException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request

class BrowsingHistoryApiImpl(baseUrl: String, private val clientId: String) : BaseRetrofitService(baseUrl),
    BrowsingHistoryApi {

    /**
     * Created on first access and then reused, so the Retrofit instance is asked for the service
     * only once.
     */
    private val service: BrowsingHistoryService
            by lazy { retrofit.create(BrowsingHistoryService::class.java) }

    override fun getMoshi(): Moshi =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    override fun configureHttpClient(builder: OkHttpClient.Builder) {
        // Runs for each request sent through this client, replacing any existing X-Client-Id
        // header with the constructor's id before forwarding the request.
        builder.addInterceptor { chain ->
            val request: Request = chain.request().newBuilder()
                .header("X-Client-Id", clientId)
                .build()
            chain.proceed(request)
        }
    }

    // Runs the task and turns a missing or non-200 status into a failure
    private suspend fun executeBrowsingHistoryTask(coroutinesScope : CoroutineScope, task: suspend CoroutineScope.() -> BrowsingHistoryResponse): Result<BrowsingHistoryResponse> {

        // The return inside onFailure exits the whole function, so getOrThrow runs only on success
        // and never throws here.
        val response = executeTaskCatching(coroutinesScope, task).onFailure {
            return Result.failure(it)
        }.getOrThrow()

        val status = response.status
        if (status == null) {
            return Result.failure(Exception("no status code"))
        } else if (status != 200) {
            return Result.failure(APIHttpException(status, response.error.toString()))
        }

        return Result.success(response)
    }

    override suspend fun getBrowsingHistory(
        coroutinesScope: CoroutineScope,
        token: String
    ): Result<BrowsingHistoryResponse> {
        return executeBrowsingHistoryTask(coroutinesScope) {
            service.findItems(token)
        }
    }

    override suspend fun addBrowsingHistoryItem(
        coroutinesScope: CoroutineScope,
        token: String,
        platform: String,
        shopId: String,
        itemId: String
    ): Result<BrowsingHistoryResponse> {
        val params = BrowsingHistoryAddParams(
            platform = platform,
            shopId = shopId,
            itemId = itemId
        )

        return executeBrowsingHistoryTask(coroutinesScope) {
            service.addItems(token, params)
        }
    }

    override suspend fun saveBrowsingHistory(
        coroutinesScope: CoroutineScope,
        token: String,
        items: List<Item>
    ): Result<BrowsingHistoryResponse> {
        // An empty list fails at once, without any network request.
        if (items.isEmpty()) {
            return Result.failure(Exception("no item to delete"))
        }

        // The given items are sent to the delete endpoint.
        val params = BrowsingHistoryDeleteParams(items)

        return executeBrowsingHistoryTask(coroutinesScope) {
            service.deleteItems(token, params)
        }
    }

}
