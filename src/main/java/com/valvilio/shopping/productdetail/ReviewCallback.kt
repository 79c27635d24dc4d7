/*
 * Hands a loaded ReviewList to the view model's reviewListData. postValue lets the callback run
 * off the main thread.
 */
package com.valvilio.shopping.productdetail

import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.review.ReviewList

/**
 * Posts the loaded review list to the view model; errors are ignored.
 */
internal class ReviewCallback(private val model: ProductDetailViewModel) :
    TaskListener<ReviewList> {
    override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
        ReviewCallback::class.java.simpleName
    }

    override fun onSuccess(data: ReviewList) {
        model.reviewListData.postValue(data)
    }

    override fun onError(throwable: Throwable) {
        ReviewCallback::class.java.simpleName
        throwable.message
    }
}
