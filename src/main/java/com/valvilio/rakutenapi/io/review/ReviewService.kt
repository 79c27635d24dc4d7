/*
 * Retrofit declaration of the review list endpoint. Credentials go in headers and the rest in
 * query parameters, several of them under snake_case names such as review_type, and null values
 * are left out. The review type enum is sent as text through Retrofit's string conversion.
 */
package com.valvilio.rakutenapi.io.review

import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ReviewService {
    @GET("/twichibaapp/v1/review-list/get")
    suspend fun fetchReviewList(
        @Header(value = "apiKey") apiKey: String?,
        @Header(value = "x-client-id") clientId: String?,
        @Query(value = "mallId") mallId: String?,
        @Query(value = "review_type") reviewType: ReviewListRequest.ReviewType?,
        @Query(value = "merchant_id") merchantId: String?,
        @Query(value = "shop_id") shopId: String?,
        @Query(value = "item_id") itemId: String?,
        @Query(value = "hits") hits: Int?,
        @Query(value = "page") page: Int?
    ): ReviewList
}
