/*
 * Wraps the ranking endpoint in a client built on BaseApiClient and reports each call as a Result.
 * fetchRanking runs the suspend API call through executeRequest. A success becomes the typed
 * response. An HTTP error becomes an APIHttpException carrying the status code and error body. Any
 * other failure is passed on as is.
 */
package app.ranking2

import json.JsonMapper
import adapters.CarouselContentAdapter
import coroutines.CoroutineScope
import app.network.BaseApiClient
import com.valvilio.rakutenapi.model.common.APIHttpException
import com.valvilio.rakutenapi.model.ranking.RankingResponse
import retrofit2.HttpException
import http.ApiResponse
import http.HttpClient
import http.Interceptor
import interceptors.InterceptorChain

class RankingClient(baseUrl: String): BaseApiClient(baseUrl) {
    /**
     * Built by invoke() on first access to value, so constructing the client sets up no API
     * service.
     */
    private val apiService: Lazy<RankingApi> = lazy { invoke() }

    override fun configureBuilder(builder: HttpClient.Builder) {
        builder.addInterceptor(RequestInterceptor())
    }

    override fun createApi(): JsonMapper = JsonMapper.Builder()
        .add(CarouselContentAdapter())
        .build()

    class RequestInterceptor: Interceptor {
        override fun intercept(chain: InterceptorChain): ApiResponse {
            // Forwards a rebuilt but unchanged request; no headers or parameters are added here.
            return chain.proceed(chain.request.newBuilder().build())
        }
    }

    suspend fun fetchRanking(
        coroutineScope: CoroutineScope?,
        apiKey: String?,
        clientId: String?,
        period: String?,
        type: String?,
        category: String?,
        offset: Int?,
        hits: Int?,
    ): Result<RankingResponse> {
        val result = executeRequest(coroutineScope) {
            apiService.value.getRanking(apiKey, clientId, period, type, category, offset, hits)
        }
        if (result.isSuccess) {
            return Result.success(result.getOrNull() as RankingResponse)
        } else {
            val exception = result.exceptionOrNull()
            if (exception != null) {
                if (exception is HttpException) {
                    val exCode = exception.code()
                    // A missing response or error body gives empty content rather than null.
                    val content = exception.response()?.errorBody()?.string() ?: ""
                    return Result.failure(
                        APIHttpException(
                            code = exCode,
                            content = content))
                }
                return Result.failure(exception)
            }
            // Reached only when the result failed without an attached exception.
            return Result.failure(Exception("no result"))
        }
    }
}
