/*
 * Runs a suspend block that asks the view model's reviewListService for ITEM reviews of one item
 * and shop in the given sort order, passing 1 and 1 as the next two arguments. Results come back
 * through ReviewCallback, which passes a ReviewList to reviewList.i, while both failure callbacks
 * wrap the problem in a NetworkErrorHandler for cartError.i.
 */
package productdetail.review

import Ye.CoroutineScope
import app.errordialog.NetworkErrorHandler
import app.network.ResultCallback
import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.shopping.productdetail.addon.subitemlisting.ProductInfoViewModel

class FetchReviewsLambda(
    private val viewModel: ProductInfoViewModel,
    private val itemId: String,
    private val shopId: String,
    private val sortType: String
) : suspend (CoroutineScope) -> Unit {

    class ReviewCallback(
        private val viewModel: ProductInfoViewModel
    ) : ResultCallback<ReviewList> {

        override fun onSuccess(reviewList: ReviewList) {
            viewModel.reviewList.i(reviewList)
        }

        override fun onError(error: Throwable) {
            // The original throwable becomes the cause of the new Exception, so its stack trace
            // stays reachable.
            val ex = Exception(error)
            viewModel.cartError.i(NetworkErrorHandler(ex))
        }

        override fun onHttpError(statusCode: Int, body: String) {
            // HTTP failures carry no throwable, so the status and body go into the message; a 404
            // with body "x" gives "statusCode:404:x".
            val msg = "statusCode:$statusCode:$body"
            viewModel.cartError.i(NetworkErrorHandler(Exception(msg)))
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val reviewRepo = viewModel.reviewListService
        val reviewType = ReviewListRequest.ReviewType.ITEM
        val callback = ReviewCallback(viewModel)
        reviewRepo.fetchReviews(
            scope,
            reviewType,
            itemId,
            shopId,
            sortType,
            1,
            1,
            callback
        )
    }
}
