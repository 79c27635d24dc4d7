package recommend

import Dc.E_2
import Ye.K_2
import app.network.BaseApiClient
import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import uf.y_2

/**
 * Wraps ItemRecommendApi; fetchRecommend returns a Result from execute with the given scope
 * instead of the raw R2p2Result.
 */
class ItemRecommendApiClient(baseUrl: String) : BaseApiClient(baseUrl) {

    /**
     * Lazy so the Retrofit-style proxy is built on first request, after BaseApiClient has its base
     * URL.
     */
    private val api by lazy { createApi<ItemRecommendApi>() }

    override fun createJsonParser(): E_2 = E_2(E_2.a_2())

    override fun configureBuilder(builder: y_2.a_2) {}

    /**
     * Fetch Item Recommend
     */
    suspend fun fetchRecommend(scope: K_2, itemId: String): Result<R2p2Result> =
            execute(scope) { api.fetchItem(itemId) }
}
