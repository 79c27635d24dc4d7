/*
 * Exposes the browsing-history endpoints as suspend functions that return Result values. The
 * Retrofit interface is built lazily from the base client's retrofit. An interceptor stamps a
 * fixed client id on every outgoing request. Each public call is routed through execute, which
 * accepts a reply only when its status field is 200.
 */
package app.browsinghistory

import com.valvilio.rakutenapi.model.browsinghistory.BrowsingHistoryAddParams
import com.valvilio.rakutenapi.model.browsinghistory.BrowsingHistoryDeleteParams
import com.valvilio.rakutenapi.model.browsinghistory.BrowsingHistoryResponse
import com.valvilio.rakutenapi.model.browsinghistory.Item
import com.valvilio.rakutenapi.model.common.APIHttpException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import app.network.BaseApiClient
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class BrowsingHistoryClient(
    baseUrl: String
) : BaseApiClient(baseUrl) {

    private val clientId = "twapp-android"
    /**
     * Created on first use from the base class's retrofit rather than at construction.
     */
    private val api by lazy {
        retrofit.create(BrowsingHistoryApi::class.java)
    }

    /**
     * The Moshi instance reads the Kotlin models through their constructors.
     */
    override fun createApi(): Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Hook that receives the OkHttp builder, so the interceptor is applied to every request sent
     * through this client.
     */
    override fun configureBuilder(builder: OkHttpClient.Builder) {
        // Every request carries the client id header.
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()
                val requestBuilder: Request.Builder = originalRequest.newBuilder()
                // header() replaces any existing X-Client-Id value instead of appending a second
                // one.
                requestBuilder.header("X-Client-Id", clientId)
                val modifiedRequest = requestBuilder.build()
                return chain.proceed(modifiedRequest)
            }
        })
    }

    suspend fun addItem(
        scope: CoroutineScope,
        token: String,
        id: String,
        title: String,
        url: String
    ) = execute(scope = scope) {
            api.addItem(
                token = token,
                BrowsingHistoryAddParams(
                    id,
                    title,
                    url
                )
            )
        }

    /**
     * An empty list returns a failure at once and sends no request.
     */
    suspend fun deleteItems(
        scope: CoroutineScope,
        token: String,
        ids: List<Item>
    ) = if (ids.isNotEmpty())
        execute(scope = scope) {
            api.deleteItems(
                token = token,
                BrowsingHistoryDeleteParams(
                    ids
                )
            )
        }
    else
        Result.failure(Exception("no item to delete"))

    /**
     * Folds callApi's Result into a status check. A status of 200 gives success. A status of 404
     * gives failure with APIHttpException(404, error text). A null status gives failure with "no
     * status code". Failures from callApi are passed on unchanged.
     */
    suspend fun execute(
        scope: CoroutineScope,
        call: suspend CoroutineScope.() -> BrowsingHistoryResponse
    ): Result<BrowsingHistoryResponse> =
        callApi(
            scope,
            call
        ).fold(
            onSuccess = { response ->
                response.status?.let { statusCode ->
                    when (statusCode) {
                        200 -> Result.success(response)

                        else -> Result.failure(
                            APIHttpException(
                                statusCode,
                                response.error.toString()
                            )
                        )
                    }
                } ?: Result.failure(Exception("no status code"))
            },
            onFailure = { error ->
                Result.failure(error)
            }
        )

    /**
     * Uses the same status handling as the other calls, so the caller gets the item list only on
     * status 200.
     */
    suspend fun findItems(
        scope: CoroutineScope,
        token: String
    ) = execute(scope = scope) {
        api.findItems(
            token = token
        )
    }
}
