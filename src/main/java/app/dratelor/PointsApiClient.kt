/*
 * Builds the client for the points balance API. An OkHttp interceptor registered in
 * configureBuilder adds an X-Client-Id header to each request that passes through it. The
 * PointsService is created lazily on first access.
 */
package app.dratelor

import app.network.BaseApiClient
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

class PointsApiClient(baseUrl: String) : BaseApiClient(baseUrl) {
    private val clientId: String = "twapp-android"

    val service: PointsService by lazy { getService(PointsService::class) }

    override fun configureBuilder(builder: OkHttpClient.Builder) {
        builder.addInterceptor { chain ->
            val modifiedRequest = chain.request().newBuilder()
                .addHeader("X-Client-Id", clientId)
                .build()
            chain.proceed(modifiedRequest)
        }
    }

    /**
     * Moshi is built with no custom adapters or factories, so responses are parsed only with
     * Moshi's built-in handling.
     */
    override fun createApi(): Moshi {
        return Moshi.Builder()
            .build()
    }

}
