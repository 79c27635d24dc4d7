package app.review.network

import app.network.BaseApiClient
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
            val request: Request = chain.request().newBuilder()
                .build()
            return chain.proceed(request)
        }
    }

    /**
     * Lazy, so the Retrofit service is built once, on the first read of value, rather than when
     * the client is constructed.
     */
    val apiService = lazy { buildRetrofit().create<ReviewApi>() }
}
