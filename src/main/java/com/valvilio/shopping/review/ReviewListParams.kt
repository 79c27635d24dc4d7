/*
 * Holds the nullable identifiers and review type that pick a review list.
 */
package com.valvilio.shopping.review

import com.valvilio.rakutenapi.model.review.ReviewListRequest

data class ReviewListParams(
    val merchantId: String?,
    val shopId: String?,
    val itemId: String?,
    val reviewType: ReviewListRequest.ReviewType?
)
