/*
 * Receives a review-list result for a shop top model. On success it stores the list on the model;
 * HTTP errors are wrapped with their status and message and reported along with other failures.
 */
package app.review

import reporting.ErrorReporter
import shop.model.ShopTopUIModel

class ReviewListCallback(private val owner: ShopTopUIModel) : app.network.ResultCallback<com.valvilio.rakutenapi.model.review.ReviewList> {

    override fun onSuccess(data: com.valvilio.rakutenapi.model.review.ReviewList) {
        owner.reviewList = data
    }

    override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
        ErrorReporter.getInstance().report(Exception("statusCode:$statusCode:$httpErrorMessage"))
    }

    override fun onError(throwable: Throwable) {
        ErrorReporter.getInstance().report(throwable)
    }
}
