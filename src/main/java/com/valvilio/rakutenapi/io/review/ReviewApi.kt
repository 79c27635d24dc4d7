/*
 * Declares the review list fetch as a callback call: the result goes to a TaskListener instead of
 * being returned, and the in-projection accepts listeners of any ReviewList supertype.
 */
package com.valvilio.rakutenapi.io.review

import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import kotlinx.coroutines.CoroutineScope

interface ReviewApi {
    fun getReviewList(
        scope: CoroutineScope,
        apiKey: String,
        clientId: String,
        mallId: String,
        reviewType: ReviewListRequest.ReviewType,
        merchantId: String,
        shopId: String?,
        itemId: String?,
        hits: Int?,
        page: Int?,
        listener: TaskListener<in ReviewList>
    )
}
