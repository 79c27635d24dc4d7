/*
 * Calls the aggregator endpoint through Retrofit and reports the outcome either as a returned
 * result or through a TaskListener. A Moshi instance with custom adapters parses the JSON. An
 * interceptor adds the client ID and API key to each request. The Retrofit service is created
 * once, on first access to service.
 */
package com.valvilio.rakutenapi.io.aggregator

import com.valvilio.rakutenapi.io.adapter.CampaignTypeJsonAdapter
import com.valvilio.rakutenapi.io.adapter.EndpointAdapter
import com.valvilio.rakutenapi.io.adapter.QueryParamsAdapter
import com.valvilio.rakutenapi.io.adapter.ResponseAdapter
import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest
import com.valvilio.rakutenapi.model.aggregator.AggregatorResponse
import com.squareup.moshi.Moshi

import kotlin.Lazy

import kotlinx.coroutines.CoroutineScope

import okhttp3.OkHttpClient

import retrofit2.HttpException
import retrofit2.create

class AggregatorApiRetrofitImpl(
    baseUrl: String,
    private val memberClientId: String,
    private val memberApikey: String,
) : BaseRetrofitService(baseUrl), AggregatorApi {

    // ================ Override ================

    companion object {
        /**
         * A custom getter, so each access returns a new builder with all four adapters added.
         */
        val moshiBuilder: Moshi.Builder
            get() = Moshi.Builder()
            .add(EndpointAdapter())
            .add(ResponseAdapter())
            .add(QueryParamsAdapter())
            .add(CampaignTypeJsonAdapter())
    }

    override fun getMoshi(): Moshi = moshiBuilder.build()

    /**
     * OkHttp's header() replaces any existing header of the same name instead of appending a
     * second one.
     */
    override fun configureHttpClient(builder: OkHttpClient.Builder) {
        builder.addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("X-Client-Id", memberClientId)
                    .header("apikey", memberApikey)
                    .build()
            )
        }
    }

    // ================ AggregatorApi ================


    override suspend fun getAggregatorAPIResult(
        scope: CoroutineScope,
        aggregatorRequest: AggregatorRequest,
    ): AggregatorAPIResult {
        val resultCatching = executeTaskCatching(scope) {
            service.postAggregatorRequest(aggregatorRequest)
        }
        if (resultCatching.isSuccess) {
            val response = resultCatching.getOrThrow()

            // Success requires the nested responses to be non-null; if any link in that chain is
            // null, the error uses response.message or a fallback text.
            return response.body?.request?.data?.aggregatorPassthrough?.responses?.let {
                ResultSuccess(response)
            } ?: kotlin.run {
                ResultError(Exception(response.message ?:
                                      "response is null"))
            }
        } else {
            resultCatching.exceptionOrNull()?.let {
                e ->
                return if (e is HttpException) {
                    // HTTP failures become APIHttpException carrying the status code and the error
                    // body text, or an empty string when there is no body.
                    ResultError(
                        APIHttpException(
                            e.code(),
                            e.response()?.errorBody()?.string() ?: "",
                        )
                    )
                } else {
                    // Any non-HTTP failure is passed on unchanged.
                    ResultError(e)
                }
            }
        }
        // Fallback for when a failed result yields no exception.
        return ResultError(Exception("no result"))
    }

    override fun getAggregator(
        scope: CoroutineScope,
        aggregatorRequest: AggregatorRequest,
        listener: TaskListener<AggregatorResponse>,
    ) {
        // dispatchTask runs the call and reports success or failure to the listener.
        dispatchTask(
            scope = scope,
            task = { service.postAggregatorRequest(aggregatorRequest) },
            listener = listener,
        )
    }

    /**
     * create() infers AggregatorService from the declared type, and lazy postpones creation until
     * service is first read.
     */
    private val serviceLazy: Lazy<AggregatorService> = lazy { retrofit.create() }
    val service: AggregatorService by serviceLazy
}
