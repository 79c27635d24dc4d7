/*
 * Captures the arguments of one review-list request and, when invoked, calls ReviewApi through the
 * client's shared service. The client id header is fixed here, not taken from the caller.
 */
package app.review.network

import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.rakutenapi.model.review.ReviewListRequest

class ReviewListFetchLambda(
    private val client: ReviewApiClient,
    private val apiKey: String,
    private val mallId: String,
    private val reviewType: ReviewListRequest.ReviewType,
    private val merchantId: String,
    private val shopId: String,
    private val itemId: String,
    private val hits: Int?,
    private val page: Int?,
) {

    suspend operator fun invoke(): ReviewList {
        // Reading value builds the Retrofit service on the first call and reuses it on later
        // calls.
        val api = client.apiService.value

        return api.fetchReviewList(apiKey = apiKey,
            clientId = "twapp-android",
            mallId = mallId,
            reviewType = reviewType,
            merchantId = merchantId,
            shopId = shopId,
            itemId = itemId,
            hits = hits,
            page = page)
    }
}
