/*
 * Builds the review endpoint's HTTP client on top of BaseApiClient, adding a Kotlin reflection
 * JSON adapter and a request interceptor. Callers use getReviewList. It bundles the arguments into
 * a ReviewListFetchLambda and passes it to execute with a ResultCallback. The lambda then calls
 * the ReviewApi service, which is created lazily from buildRetrofit.
 */
package app.review.network

import app.network.BaseApiClient
import app.network.ResultCallback
import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import kotlinx.coroutines.CoroutineScope
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.create

class ReviewApiClient(baseUrl: String) : BaseApiClient(baseUrl) {

    override fun createApi(): Moshi =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    override fun configureBuilder(builder: OkHttpClient.Builder) {
        builder.addInterceptor(RequestInterceptor())
    }

    // Passes each request on unchanged.
    class RequestInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The request is rebuilt with no headers or parameters added, so it reaches the chain
            // exactly as it arrived.
            val request: Request = chain.request().newBuilder()
                .build()
            return chain.proceed(request)
        }
    }

    /**
     * The Retrofit service is built on first use, and then that one instance serves every later
     * fetch through this client.
     */
    val apiService = lazy { buildRetrofit().create<ReviewApi>() }

    /**
     * Fetches one page of reviews and reports it to [listener]; the client id is the one
     * [ReviewListFetchLambda] sends, and a missing shop or item id goes out empty.
     */
    fun getReviewList(
        scope: CoroutineScope,
        apiKey: String,
        clientId: String,
        mallId: String,
        reviewType: ReviewListRequest.ReviewType,
        merchantId: String,
        shopId: String?,
        itemId: String?,
        hits: Int?,
        page: Int?,
        listener: ResultCallback<ReviewList>
    ) {
        // The scope argument is not passed on; execution depends on execute from BaseApiClient.
        val fetch = ReviewListFetchLambda(this, apiKey, mallId, reviewType, merchantId, shopId.orEmpty(), itemId.orEmpty(), hits, page)
        execute({ fetch() }, listener)
    }
}
