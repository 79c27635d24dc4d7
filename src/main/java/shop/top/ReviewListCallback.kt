/*
 * Bridges a callback-style review request into a suspended coroutine. Success stores the review
 * list on the shared ShopTopModel, and both failure paths only report the error. Every path
 * resumes the continuation with Unit.
 */
package shop.top

import com.valvilio.rakutenapi.model.review.ReviewList
import reporting.ErrorReporter
import app.network.ResultCallback
import shop.model.ShopTopModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ReviewListCallback(
    private val response: ShopTopModel,
    private val continuation: Continuation<Unit>
) : ResultCallback<ReviewList> {
    override fun onSuccess(data: ReviewList) {
        response.reviewList = data
        continuation.resume(Unit)
    }

    /**
     * Failures still resume normally, so the waiting coroutine carries on with the model's
     * reviewList left as it was instead of throwing.
     */
    override fun onError(throwable: Throwable) {
        ErrorReporter.getInstance().report(throwable)
        continuation.resume(Unit)
    }

    override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
        ErrorReporter.getInstance().report(
            Exception(
                "Review API error: $statusCode - $httpErrorMessage"
            )
        )
        continuation.resume(Unit)
    }
}
