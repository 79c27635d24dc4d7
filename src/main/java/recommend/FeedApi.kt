package recommend

import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import ng.f_2
import ng.i_2
import ng.t_2

/**
 * Feed API
 */
interface FeedApi {
    /**
     * Fetch Guest Feed
     * @param limit Items limit
     * @param offset Items offset
     */
    @f_2("/twichibaapp/v1/guest-recommend/item_feed_android")
    suspend fun fetchGuestFeed(
        @i_2("apiKey") token: String,
        @t_2("id") id: String,
        @t_2("user") user: String?,
        @t_2("limit") limit: Int,
        @t_2("offset") offset: Int): R2p2Result

    /**
     * Fetch Feed
     * @param limit Items limit
     * @param offset Items offset
     */
    @f_2("/twichibaapp/v1/recommend/item_feed_android")
    suspend fun fetchFeed(
            @i_2("Authorization") token: String?,
            @t_2("id") id: String,
            @t_2("limit") limit: Int,
            @t_2("offset") offset: Int): R2p2Result
}
