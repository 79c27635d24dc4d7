package app.search.media

import com.valvilio.shopping.applaunch.buildstrategy.CurrentBuildStrategy
import app.search2.ImageSearchClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class ImageApiClient {
    // The image search setting when given, else the staging host when the environment flag is set,
    // the production host otherwise
    private val baseUrl: String = System.getProperty("imagesearch.server")
        ?: if (CurrentBuildStrategy.strategy.isStagingApi) "http://image-api-stg.example" else "https://image-api.example"

    /**
     * Each call builds a new client and scope on the IO dispatcher.
     */
    suspend fun fetchImages(imageUrl: String?, shopCode: String?, itemCode: String?, genre: String?, page: Int) =
        ImageSearchClient(baseUrl).searchImage(CoroutineScope(Dispatchers.IO), imageUrl.orEmpty(), shopCode.orEmpty(), itemCode.orEmpty(), genre.orEmpty(), page)
}
