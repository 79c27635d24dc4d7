package recommend

import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * Feed API
 */
interface FeedApi {
    /**
     * Fetch Guest Feed
     * @param limit Items limit
     * @param offset Items offset
     */
    @GET("/twichibaapp/v1/guest-recommend/item_feed_android")
    suspend fun fetchGuestFeed(
        @Header("apiKey") token: String,
        @Query("id") id: String,
        @Query("user") user: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int): R2p2Result

    /**
     * Fetch Feed
     * @param limit Items limit
     * @param offset Items offset
     */
    @GET("/twichibaapp/v1/recommend/item_feed_android")
    suspend fun fetchFeed(
            @Header("Authorization") token: String?,
            @Query("id") id: String,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int): R2p2Result
}
