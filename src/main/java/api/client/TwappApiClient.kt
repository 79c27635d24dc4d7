/*
 * Extends BaseApiClient with an OkHttp interceptor that sets a fixed X-Client-Id header on each
 * request passing through it, and creates the AutoCompleteApi proxy only on first use.
 */
package api.client

import app.network.BaseApiClient
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class TwappApiClient(baseUrl: String) : BaseApiClient(baseUrl) {
    private val clientId = "YOUR_CLIENT_ID"
    /**
     * lazy yields a Lazy wrapper, so callers must read .value to obtain the API instance.
     */
    val autoCompleteApi = lazy { createClient<AutoCompleteApi>() }

    override fun configureBuilder(builder: OkHttpClient.Builder) {
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request().newBuilder()
                request.header("X-Client-Id", clientId)
                return chain.proceed(request.build())
            }
        })
    }

    override fun createApi(): Moshi {
        return Moshi.Builder().build()
    }
}
