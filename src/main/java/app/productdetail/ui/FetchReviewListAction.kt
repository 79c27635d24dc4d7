/*
 * Fetches item reviews for one item and merchant through the view model's review repository, using
 * the view model's current review filter. A successful result replaces the view model's
 * reviewList, and both error paths only write a debug log.
 */
package app.productdetail.ui

import android.util.Log
import app.network.ResultCallback
import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.shopping.productdetail.ProductDetailViewModel
import kotlinx.coroutines.CoroutineScope

class FetchReviewListAction(
    private val productDetail: ProductDetailViewModel,
    private val itemId: String,
    private val merchantId: String
) {
    suspend operator fun invoke(lifecycleScope: CoroutineScope) {
        // The two literal 1 arguments are passed by position, so their meaning comes from
        // fetchReviews itself; the callback below receives the outcome.
        productDetail.reviewRepository.fetchReviews(
            lifecycleScope,
            ReviewListRequest.ReviewType.ITEM,
            itemId,
            merchantId,
            productDetail.reviewFilter,
            1,
            1,
            object : ResultCallback<ReviewList> {
                // Only this path changes state; after a thrown error or an HTTP error, the
                // previous review list stays in the view model.
                override fun onSuccess(result: ReviewList) = productDetail.reviewList.update(result)

                override fun onError(error: Throwable) {
                    Log.d(
                        javaClass.simpleName,
                        "onThrowableError: failed to get Review List:${error.message}"
                    )
                }

                // The status code and server message are both included in the log line, so HTTP
                // failures can be told apart from thrown errors.
                override fun onHttpError(
                    statusCode: Int,
                    httpErrorMessage: String
                ) {
                    Log.d(
                        javaClass.simpleName,
                        "onHttpError: failed to get Review List:statusCode:$statusCode:$httpErrorMessage"
                    )
                }
            })
    }
}
