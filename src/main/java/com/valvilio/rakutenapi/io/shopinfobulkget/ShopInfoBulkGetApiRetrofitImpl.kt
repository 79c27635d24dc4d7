/*
 * Implements the bulk shop-info call on the shared Retrofit base. It supplies a Moshi with Kotlin
 * reflection adapters and an OkHttp interceptor that adds the client id header, and creates the
 * Retrofit service lazily. It then maps the base's caught result into a Result, turning HTTP
 * errors into APIHttpException.
 */
package com.valvilio.rakutenapi.io.shopinfobulkget

import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.valvilio.rakutenapi.model.common.APIHttpException
import com.valvilio.rakutenapi.model.shopinfobulkget.ShopInfoBulkGetResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import retrofit2.HttpException

class ShopInfoBulkGetApiRetrofitImpl(
    baseUrl: String,
    membClientId: String
) : BaseRetrofitService(baseUrl), ShopInfoBulkGetApi {
    companion object {
        /**
         * A getter, so every access returns a new builder and getMoshi builds a new Moshi each
         * time.
         */
        val moshiBuilder: Moshi.Builder
            get() = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
    }

    private val clientId = membClientId

    /**
     * Created on first use, after the base's retrofit instance exists.
     */
    val service: ShopInfoBulkGetService  by lazy { retrofit.create(ShopInfoBulkGetService::class.java) }

    override fun getMoshi(): Moshi {
        return moshiBuilder.build()
    }

    override fun configureHttpClient(builder: OkHttpClient.Builder) {
        // Every request carries the member client id header
        builder.addInterceptor { chain ->
            val request = chain.request().newBuilder()
                .addHeader("X-Client-Id", clientId)
                .build()
            // addHeader appends, so any same-named header already present stays alongside this
            // one.
            chain.proceed(request)
        }
    }

    override suspend fun getShopInfoBulkGet(
        scope: CoroutineScope,
        apiKey: String,
        shopId: List<String>
    ): Result<ShopInfoBulkGetResponse>  {
        val fetchSerch = executeTaskCatching<ShopInfoBulkGetResponse>(scope) {
            service.fetchShopInfoBulk(
                apiKey,
                shopId
            )
        }
        if (fetchSerch.isSuccess) {
            return Result.success(fetchSerch.getOrThrow())
        } else {
            fetchSerch.exceptionOrNull()?.let {
                // A 404 with error body "x" becomes APIHttpException(404, "x"); a missing body
                // gives an empty string.
                return if (it is HttpException) {
                    Result.failure(
                        APIHttpException(it.code(), it.response()?.errorBody()?.string() ?: "")
                    )
                } else {
                    Result.failure(it)
                }
            }
        }
        return Result.failure(Exception("no result"))
    }

}
