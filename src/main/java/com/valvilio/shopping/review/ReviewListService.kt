/*
 * Fetches a review list from the review API off the main thread and stores the result in an
 * aggregator model. performGetReviewList builds a listener and hands it to fetchReviewList with
 * the mall id "tw". fetchReviewList packs its arguments into a ReviewListRequest, then forwards
 * that request's fields with the anonymous API key to getReviewList. On success the listener
 * writes the list onto the model; on failure it reports the error to Crashlytics.
 */
package com.valvilio.shopping.review

import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.io.review.ReviewApi
import com.valvilio.rakutenapi.io.review.ReviewApiFactory
import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.shopping.common.async.BaseAsyncService
import com.valvilio.shopping.common.network.ApiConfig
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorShopInfoModel
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorShopTopModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReviewListService : BaseAsyncService() {
    private var reviewApi: ReviewApi? = null

    private val service: ReviewApi
        get() {
            // The factory result is not stored in reviewApi, so while reviewApi is null every
            // access to service asks ReviewApiFactory for an API built from the remote-config
            // domain.
            return reviewApi
                ?: ReviewApiFactory.createApi(RemoteConfigManager.apicDomain)
        }

    fun fetchReviewList(
        scope: CoroutineScope,
        reviewType: ReviewListRequest.ReviewType,
        merchantId: String,
        shopId: String,
        itemId: String?,
        hits: Int,
        page: Int,
        listener: TaskListener<in ReviewList>,
        mallId: String
    ) {
        // The request runs on Dispatchers.IO inside the caller's scope, so cancelling that scope
        // also cancels the launched work; the same scope is passed on to getReviewList.
        scope.launch(Dispatchers.IO) {
            val apiKey = ApiConfig.anonymousApiKey
            val params = ReviewListRequest(mallId, reviewType, merchantId, shopId, itemId, hits, page)
            service.getReviewList(scope, apiKey, "twapp-android", params.mallId,
                params.reviewType, params.merchantId, params.shopId, params.itemId, params.hits, params.page, listener)
        }
    }

    fun <T> performGetReviewList(
        scope: CoroutineScope,
        reviewType: ReviewListRequest.ReviewType,
        merchantId: String,
        shopId: String,
        itemId: String?,
        hits: Int,
        page: Int,
        gmAggregatorBaseModel: T
    ) {
        val listener: TaskListener<ReviewList> = object : TaskListener<ReviewList> {
            override fun onSuccess(data: ReviewList) {
                // Only these two model types receive the list; for any other T the fetched data is
                // discarded.
                if (gmAggregatorBaseModel is GMAggregatorShopInfoModel)
                    gmAggregatorBaseModel.reviewList = data
                else if (gmAggregatorBaseModel is GMAggregatorShopTopModel<*>)
                    gmAggregatorBaseModel.reviewList = data
            }

            override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                // HTTP failures are wrapped in an Exception whose message carries both the status
                // code and the server's message.
                FirebaseCrashlytics.getInstance().recordException(Exception("statusCode:$statusCode:$httpErrorMessage"))
            }

            override fun onError(throwable: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
        fetchReviewList(scope, reviewType, merchantId, shopId, itemId, hits, page, listener, "tw")
    }
}
