/*
 * Implements RankingApi over Retrofit. The base service supplies the Retrofit instance, and this
 * class supplies its Moshi and client setup. Each ranking call runs through executeTaskCatching,
 * and any failure is then rewritten so that HTTP errors become APIHttpException carrying the
 * status code and error body text.
 */
package com.valvilio.rakutenapi.io.ranking

import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.valvilio.rakutenapi.model.common.APIHttpException
import com.valvilio.rakutenapi.model.ranking.RankingResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import retrofit2.HttpException

class RankingApiRetrofitImpl(baseUrl: String) : BaseRetrofitService(baseUrl), RankingApi {

    /**
     * Built on first access of service, so a RankingService is only created once a call is made.
     * Kotlin's default lazy is synchronized, so concurrent first calls share one instance.
     */
    private val serviceLazy = lazy { retrofit.create(RankingService::class.java) }
    val service get() = serviceLazy.value

    override fun getMoshi(): Moshi = moshiBuilder.build()

    override fun configureHttpClient(builder: OkHttpClient.Builder) {
        builder.addInterceptor { chain ->
            val request = chain.request()
            val builder = request.newBuilder()
            chain.proceed(builder.build())
        }
    }

    override suspend fun getRanking(
        coroutineScope: CoroutineScope,
        apiKey: String?,
        clientId: String?,
        period: String?,
        type: String?,
        category: String?,
        offset: Int?,
        hits: Int?
    ): Result<RankingResponse> = executeTaskCatching(coroutineScope) {
        service.fetchRanking(apiKey, clientId, period, type, category, offset, hits)
    }.run {
        // map error to APIHttpException
        if (isSuccess) Result.success(getOrThrow())
        else {
            // Example: an HttpException with status 404 becomes APIHttpException(404, its error
            // body text), or an empty string when there is no error body. Any other exception is
            // returned as it is, and a failure with no exception becomes Exception("no result").
            when (val error = exceptionOrNull()) {
                is HttpException -> {
                    val code = error.code()
                    // Calling string() consumes the error body, so it can only be read once, here.
                    val body = error.response()?.errorBody()?.string() ?: ""
                    Result.failure(APIHttpException(code, body))
                }

                else -> error?.let { Result.failure(it) }
                    ?: Result.failure(Exception("no result"))
            }
        }
    }

    companion object {
        val moshiBuilder: Moshi.Builder get() = Moshi.Builder().add(KotlinJsonAdapterFactory())
    }

}
