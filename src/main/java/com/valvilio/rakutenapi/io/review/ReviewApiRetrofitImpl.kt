/*
 * Implements ReviewApi over Retrofit in the same shape as the ranking client, with a lazily
 * created ReviewService and a Moshi that has Kotlin reflection adapters. Each call is handed to
 * dispatchTask together with the caller's listener. Unlike the ranking client, no error mapping
 * happens here, so failures reach the listener in whatever form dispatchTask gives them.
 */
package com.valvilio.rakutenapi.io.review

import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class ReviewApiRetrofitImpl(baseUrl: String) : BaseRetrofitService(baseUrl), ReviewApi {

    private val serviceLazy = lazy { retrofit.create(ReviewService::class.java) }
    val service get() = serviceLazy.value

    override fun getMoshi(): Moshi = moshiBuilder.build()

    override fun configureHttpClient(builder: OkHttpClient.Builder) {
        builder.addInterceptor { chain ->
            val request = chain.request()
            val builder = request.newBuilder()
            chain.proceed(builder.build())
        }
    }

    override fun getReviewList(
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
    ) = dispatchTask(scope, {
        service.fetchReviewList(apiKey, clientId, mallId, reviewType, merchantId, shopId, itemId, hits, page)
    }, listener)

    companion object {
        // A getter, so each access builds a fresh Moshi.Builder and getMoshi never shares builder
        // state between calls.
        val moshiBuilder: Moshi.Builder get() = Moshi.Builder().add(KotlinJsonAdapterFactory())
    }
}
