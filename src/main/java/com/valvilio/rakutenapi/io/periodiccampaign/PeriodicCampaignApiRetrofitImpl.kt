/*
 * Sends the periodic campaign find request through Retrofit and returns its outcome as a Result.
 * It overrides the base class's getMoshi and configureHttpClient hooks to supply Moshi with Kotlin
 * reflection adapters and to set up the OkHttp client. Every request gets an X-Client-Id header,
 * and successful network responses are rewritten as publicly cacheable so the given Cache can
 * serve repeats. HTTP error failures become APIHttpException with the status code and error body.
 */
package com.valvilio.rakutenapi.io.periodiccampaign

import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.valvilio.rakutenapi.model.campaign.periodiccampaignfind.PeriodicCampaignFindResponse
import com.valvilio.rakutenapi.model.common.APIHttpException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.HttpException

/**
 * 連続キャンペーン
 */
internal class PeriodicCampaignApiRetrofitImpl(baseUrl: String, membClientId: String, private val cache: Cache) :
    BaseRetrofitService(baseUrl = baseUrl), PeriodicCampaignApi {
    /**
     * Lazy, so the Retrofit proxy is only created when the first request needs it.
     */
    private val service: PeriodicCampaignService by lazy { retrofit.create(PeriodicCampaignService::class.java) }
    private val clientId = membClientId

    companion object {

        /**
         * A getter, not a stored value: each read returns a new builder, so getMoshi builds a
         * fresh Moshi on every call.
         */
        val moshiBuilder: Moshi.Builder
            get() = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
    }

    override fun getMoshi(): Moshi = moshiBuilder.build()

    // Rewrites the response so that it may be cached for 20 minutes
    private var interceptor = Interceptor { chain: Interceptor.Chain ->
        val originalResponse = chain.proceed(chain.request())
        // 20 * 60 gives max-age=1200 seconds. When isSuccessful is false, the response passes through
        // untouched.
        if (originalResponse.isSuccessful) {
            originalResponse.newBuilder()
                .header("Cache-Control", "public, max-age=${20 * 60}")
                .removeHeader("Pragma")
                .build()
        } else {
            originalResponse
        }
    }

    override fun configureHttpClient(builder: OkHttpClient.Builder) {
        // The application interceptor adds X-Client-Id to each request, while the caching rewrite
        // is a network interceptor, so it runs only on responses fetched from the network, before
        // the cache stores them.
        builder.addInterceptor(Interceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .addHeader("X-Client-Id", clientId)
                    .build()
            )
        })
            .addNetworkInterceptor(interceptor)
            .cache(cache)
    }

    override suspend fun getPeriodicCampaign(
        scope: CoroutineScope,
        apiKey: String,
        shopId: String?,
        itemIds: List<String>?,
        startTimeFrom: String?,
        startTimeTo: String?,
        isActiveOnly: Boolean?,
        displayOnMall: Boolean?,
        hasMKSettings: Boolean?,
        limit: Int?
    ): Result<PeriodicCampaignFindResponse> {
        val res = executeTaskCatching(scope) {
            service.findPeriodicCampaign(
                apiKey,
                shopId,
                itemIds,
                startTimeFrom,
                startTimeTo,
                isActiveOnly,
                displayOnMall,
                hasMKSettings,
                limit
            )
        }
        if (res.isSuccess) {
            return res
        } else {
            val e = res.exceptionOrNull()
                ?: return Result.failure(Exception("no result"))

            if (e is HttpException) {
                // Reading the error body consumes it, and a missing body becomes an empty message;
                // for example, a 404 with no body yields APIHttpException(404, "").
                val errorString = e.response()?.errorBody()?.string() ?: ""
                return Result.failure(APIHttpException(e.code(), httpErrorMessage = errorString))
            }
            // Any other failure is returned as it is, without wrapping.
            return Result.failure(e)
        }
    }

}
