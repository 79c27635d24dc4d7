package recommend

import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Item Recommend API
 */
interface ItemRecommendApi {

    /**
     * Fetch Item Recommend
     */
    @GET("/r2p2/taiwan/v2/recommend/item_android")
    suspend fun fetchItem(
        @Query("id") id: String
    ): R2p2Result
}
