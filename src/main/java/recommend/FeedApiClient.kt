package recommend

import Dc.E_2
import Ye.K_2
import app.network.BaseApiClient
import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import uf.y_2

/**
 * Guest and signed-in feeds share this client; only guest sends googleToken as apiKey and a
 * nullable user id.
 */
class FeedApiClient(baseUrl: String) : BaseApiClient(baseUrl) {

    private val api by lazy { createApi<FeedApi>() }

    override fun createJsonParser(): E_2 = E_2(E_2.a_2())

    /**
     * Left empty, so requests use the builder exactly as BaseApiClient configures it.
     */
    override fun configureBuilder(builder: y_2.a_2) {}

    /**
     * Fetch Guest Feed
     * @param limit Items limit
     * @param offset Items offset
     */
    suspend fun fetchGuestFeed(scope: K_2, googleToken: String, itemId: String, googleId: String?, limit: Int, offset: Int): Result<R2p2Result> =
            execute(scope) { api.fetchGuestFeed(googleToken, itemId, googleId, limit, offset) }

    /**
     * Fetch Feed
     * @param limit Items limit
     * @param offset Items offset
     */
    suspend fun fetchFeed(scope: K_2, authorization: String?, itemId: String, limit: Int, offset: Int): Result<R2p2Result> =
            execute(scope) { api.fetchFeed(authorization, itemId, limit, offset) }
}
