/*
 * Builds the Retrofit ApiService for the given base URL, with Moshi converting JSON and an OkHttp
 * client whose logging follows the debug flag.
 */
package app.membership2

import app.membership.BaseApiClient
import httpclient.ClientConfigFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class MembershipApiClient(debug: Boolean, baseUrl: String) : BaseApiClient(debug) {

    /**
     * Created once, when the client is constructed.
     */
    val memberApi: ApiService = Retrofit.Builder()
        .apply {
            addConverterFactory(MoshiConverterFactory.create(client))
            client(OkHttpClient(ClientConfigFactory.createClient(null, enableLog = debug)))
            baseUrl(baseUrl)
        }
        .build()
        .create(ApiService::class.java)
}
