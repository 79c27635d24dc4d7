package app.di

import app.network.BaseApiClient
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class ServiceHost(baseUrl: String) : BaseApiClient(baseUrl) {
    override fun createApi(): Moshi = Moshi.Builder().build()
    override fun configureBuilder(builder: OkHttpClient.Builder) {
        builder.addInterceptor(object: Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // clientId is read each time a request passes through, not when this interceptor
                // is created.
                val requestBuilder = chain.request().newBuilder()
                // Every request built by this client carries this header.
                requestBuilder.header("X-Client-Id", clientId)
                return chain.proceed(requestBuilder.build())
            }
        })
    }
    val clientId : String = "YOUR_CLIENT_ID"
    val serviceLazy: Lazy<Any?> = lazy{ createClient<CategoryApi>() }
}
