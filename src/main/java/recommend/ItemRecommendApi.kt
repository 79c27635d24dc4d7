package recommend

import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import ng.f_2
import ng.t_2

/**
 * Item Recommend API
 */
interface ItemRecommendApi {

    /**
     * Fetch Item Recommend
     */
    @f_2("/r2p2/taiwan/v2/recommend/item_android")
    suspend fun fetchItem(
        @t_2("id") id: String
    ): R2p2Result
}
