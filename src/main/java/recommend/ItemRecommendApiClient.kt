/*
 * Wraps the single item-recommendation GET so callers pass an item id and get a Result built by
 * the inherited callApi in the caller's scope.
 */
package recommend

import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import app.network.BaseApiClient
import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import okhttp3.OkHttpClient

class ItemRecommendApiClient(baseUrl: String) : BaseApiClient(baseUrl) {

    /**
     * Built on the first fetch, not at construction.
     */
    private val api by lazy { createClient<ItemRecommendApi>() }

    /**
     * Plain Moshi with no custom adapters registered.
     */
    override fun createApi(): Moshi = Moshi.Builder().build()

    override fun configureBuilder(builder: OkHttpClient.Builder) {}

    /**
     * Fetch Item Recommend
     */
    suspend fun fetchRecommend(scope: CoroutineScope, itemId: String): Result<R2p2Result> =
            callApi(scope) { api.fetchItem(itemId) }
}
