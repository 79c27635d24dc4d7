/*
 * Retrofit declaration of a single suspending GET that returns one page of reviews. The key and
 * client id go as headers, and the mall, review type, merchant, shop, item and paging values go as
 * query parameters.
 */
package app.review.network

import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ReviewApi {
    @GET("/twichibaapp/v1/review-list/get")
    suspend fun fetchReviewList(
        @Header("apiKey") apiKey: String,
        @Header("x-client-id") clientId: String,
        @Query("mallId") mallId: String,
        @Query("review_type") reviewType: ReviewListRequest.ReviewType,
        @Query("merchant_id") merchantId: String,
        @Query("shop_id") shopId: String,
        @Query("item_id") itemId: String,
        @Query("hits") hits: Int?,
        @Query("page") page: Int?,
    ): ReviewList
}
