/*
 * Starts review fetches without waiting. Each call launches a FetchReviewsCoroutine on the IO
 * dispatcher in the given scope, which ties the fetch to that scope's lifetime; results arrive
 * later through the listener.
 */
package app.review

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReviewRepository {

    fun fetchReviews(
        scope: CoroutineScope,
        reviewType: com.valvilio.rakutenapi.model.review.ReviewListRequest.ReviewType,
        merchantId: String,
        shopId: String,
        itemId: String?,
        hits: Int,
        page: Int,
        listener: app.network.ResultCallback<com.valvilio.rakutenapi.model.review.ReviewList>
    ) {
        scope.launch(
            Dispatchers.IO,
            block = FetchReviewsCoroutine(reviewType, merchantId, shopId, itemId, hits, page, this, scope, listener)
        )
    }
}
