package recommend

import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import app.network.BaseApiClient
import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import okhttp3.OkHttpClient

/**
 * Guest and signed-in feeds share this client; only guest sends googleToken as apiKey and a
 * nullable user id.
 */
class FeedApiClient(baseUrl: String) : BaseApiClient(baseUrl) {

    private val api by lazy { createClient<FeedApi>() }

    override fun createApi(): Moshi = Moshi.Builder().build()

    /**
     * Left empty, so requests use the builder exactly as BaseApiClient configures it.
     */
    override fun configureBuilder(builder: OkHttpClient.Builder) {}

    /**
     * Fetch Guest Feed
     * @param limit Items limit
     * @param offset Items offset
     */
    suspend fun fetchGuestFeed(scope: CoroutineScope, googleToken: String, itemId: String, googleId: String?, limit: Int, offset: Int): Result<R2p2Result> =
            callApi(scope) { api.fetchGuestFeed(googleToken, itemId, googleId, limit, offset) }

    /**
     * Fetch Feed
     * @param limit Items limit
     * @param offset Items offset
     */
    suspend fun fetchFeed(scope: CoroutineScope, authorization: String?, itemId: String, limit: Int, offset: Int): Result<R2p2Result> =
            callApi(scope) { api.fetchFeed(authorization, itemId, limit, offset) }
}
