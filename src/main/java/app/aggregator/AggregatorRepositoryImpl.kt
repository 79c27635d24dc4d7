/*
 * Sends an aggregator request through a lazily built Retrofit service and turns the outcome into
 * an AggregatorResult. The call counts as a success only when the response carries passthrough
 * responses. Every other outcome becomes a ResultError: one wrapping the response message, an HTTP
 * status code with its error body, or the thrown exception. Moshi is set up with four custom
 * adapters, and an OkHttp interceptor stamps the client id and member API key headers on each
 * request.
 */
package app.aggregator

import com.valvilio.rakutenapi.io.adapter.CampaignTypeJsonAdapter
import com.valvilio.rakutenapi.io.adapter.EndpointAdapter
import com.valvilio.rakutenapi.io.adapter.QueryParamsAdapter
import com.valvilio.rakutenapi.io.adapter.ResponseAdapter
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.common.APIHttpException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import app.network.BaseApiClient
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.HttpException

class AggregatorRepositoryImpl(
    baseUrl: String,
    private val memberApikey: String
) : BaseApiClient(baseUrl), AggregatorRepository {
    private val clientId = "YOUR_CLIENT_ID"
    /**
     * Lazy, so createClient runs on the first fetchAggregator call rather than at construction,
     * and later calls reuse the same service.
     */
    private val client: Lazy<AggregatorApi> = lazy { createClient() }

    override suspend fun fetchAggregator(
        scope: CoroutineScope,
        requestBuilder: AggregatorRequest
    ): AggregatorResult {
        // callApi runs the suspending call in the given scope; the success or failure of the
        // result it returns picks the branch below.
        val result = callApi(scope) { client.value.postAggregatorRequest(requestBuilder) }

        if (result.isSuccess) {
            val response = result.getOrThrow()
            // A response without passthrough responses is reported as an error
            return if (response.body?.request?.data?.aggregatorPassthrough?.responses != null) {
                ResultSuccess(response)
            } else {
                ResultError(throwable = Exception(response.message ?: "response is null"))
            }
        }

        // Reached only on failure; a null exception is still covered by the generic "no result"
        // error below.
        val exception = result.exceptionOrNull()
        return if (exception is HttpException) {
            // Keeps the status code and the raw error body text. For example, a 404 with no error
            // body becomes APIHttpException(404, "").
            ResultError(
                throwable = APIHttpException(
                    exception.code(),
                    exception.response()?.errorBody()?.string() ?: ""
                )
            )
        } else {
            ResultError(throwable = exception ?: Exception("no result"))
        }
    }

    override fun createApi(): Moshi {
        // Adapters are added in this order, and Moshi checks them in the order they were added.
        return Moshi.Builder().apply {
            add(EndpointAdapter())
            add(ResponseAdapter())
            add(QueryParamsAdapter())
            add(CampaignTypeJsonAdapter())
        }.build()
    }

    override fun configureBuilder(builder: OkHttpClient.Builder) {
        builder.run {
            addInterceptor(object : Interceptor {
                override fun intercept(
                    chain: Interceptor.Chain
                ): Response {
                    // The request is rebuilt with both headers; header() replaces any existing
                    // value under the same name.
                    return chain.proceed(
                        chain.request()
                            .newBuilder()
                            .apply {
                                header("X-Client-Id", clientId)
                                header("apikey", memberApikey)
                            }
                            .build()
                    )
                }
            })
        }
    }
}
