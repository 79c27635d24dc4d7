/*
 * Retrofit-backed SearchAdApi: an interceptor adds an X-Client-Id header to every request, and the
 * call runs through the base class's executeTaskCatching. The caught outcome is returned as a
 * Result. An HttpException is replaced by APIHttpException, which carries the status code and the
 * error body text. Other failures pass through unchanged. Moshi is built with the Kotlin
 * reflection adapter factory.
 */
package com.valvilio.rakutenapi.io.searchad

import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.valvilio.rakutenapi.model.common.APIHttpException
import com.valvilio.rakutenapi.model.searchad.SearchAdResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import kotlinx.coroutines.CoroutineScope

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.HttpException

internal class SearchAdApiRetrofitImpl(baseUrl: String, private val membClientId: String) : BaseRetrofitService(baseUrl), SearchAdApi {

    /**
     * Created on first access and reused for later searches.
     */
    val service: SearchAdService by lazy { retrofit.create(SearchAdService::class.java) }

    /**
     * moshiBuilder returns a fresh builder on every read, so each call yields a new Moshi.
     */
    override fun getMoshi(): Moshi {
        return moshiBuilder.build()
    }

    override fun configureHttpClient(builder: OkHttpClient.Builder) {
        builder.apply {
            // Sends the client id with every request
            addInterceptor(Interceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("X-Client-Id", membClientId)
                        .build()
                )
            })
        }
    }

    override suspend fun searchAd(
        scope: CoroutineScope,
        token: String,
        brandId: List<String>,
        keyword: String,
        rcategoryId: Int?,
        offset: Int?,
        limit: Int?,
        priceMin: Int?,
        priceMax: Int?
    ): Result<SearchAdResponse> {
        // Runs the request in the given scope
        val result = executeTaskCatching(scope) { service.searchAd(token, brandId, keyword, rcategoryId, offset, limit, priceMin, priceMax) }

        // Maps HTTP failures to APIHttpException
        return if (result.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked first.
            Result.success(result.getOrThrow()) // Extract success value
        } else {
            val exception = result.exceptionOrNull() ?: return Result.failure(Exception("no result"))
            // Example: a 500 response with body text "oops" fails with APIHttpException(500,
            // "oops").
            if(exception is HttpException) {
                // The error body is passed as its read content; a missing
                // body becomes an empty string.
                Result.failure(APIHttpException(exception.code(), exception.response()?.errorBody()?.string() ?: ""))
            } else {
                Result.failure(exception) // Return original error
            }
        }
    }

    companion object {
        /**
         * This is a getter, not a stored field, so each access builds a new Builder and additions
         * never carry over to later reads.
         */
        val moshiBuilder: Moshi.Builder
            get() = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
    }
}
