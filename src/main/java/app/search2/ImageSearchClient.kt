/*
 * Builds an image search client on BaseApiClient: the Retrofit service for ImageSearchApi is made
 * on first use, and searchImage packs its arguments into an ImageSearchRequest and sends it
 * through callApi with the caller's scope.
 */
package app.search2

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.network.BaseApiClient
import com.valvilio.rakutenapi.io.imagesearch.ImageSearchRequest
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class ImageSearchClient(baseUrl: String) : BaseApiClient(baseUrl = baseUrl) {
    /**
     * Lazy, so createClient runs on the first search rather than during construction.
     */
    private val service by lazy {
        createClient<ImageSearchApi>()
    }
    /**
     * Leaves the OkHttp builder unchanged.
     */
    override fun configureBuilder(builder: OkHttpClient.Builder) {}

    /**
     * Gives the Moshi instance, with reflection-based Kotlin adapters, used to convert requests
     * and responses.
     */
    override fun createApi(): Moshi {
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }

    suspend fun searchImage(
        callContext: CoroutineScope,
        imageUrl: String,
        shopId: String,
        filters: String,
        keywords: String,
        page: Int
    ) = callApi(callContext) {
        // Arguments are positional, so their order must match the ImageSearchRequest constructor.
        service.search(
            ImageSearchRequest(
                imageUrl,
                shopId,
                filters,
                keywords,
                page
            )
        )
    }
}
