package app.search.media

import app.config.EnvironmentFlags
import app.search2.ImageSearchClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class ImageApiClient {
    // Staging host when the environment flag is set, production host otherwise
    private val baseUrl: String =
        if (EnvironmentFlags.isStaging == true) "http://image-api-stg.example" else "https://image-api.example"

    /**
     * Each call builds a new client and scope on the IO dispatcher.
     */
    suspend fun fetchImages(imageUrl: String?, shopCode: String?, itemCode: String?, genre: String?, page: Int) =
        ImageSearchClient(baseUrl).searchImage(CoroutineScope(Dispatchers.IO), imageUrl, shopCode, itemCode, genre, page)
}
