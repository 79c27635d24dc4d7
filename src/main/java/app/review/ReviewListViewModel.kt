/*
 * Loads one page of reviews per loadReviews call and publishes it through reviews, or an error
 * through errors. currentPage advances after each successful page, so repeated calls walk forward.
 */
package app.review

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.common.BaseViewModel
import app.errordialog.NetworkErrorHandler
import app.network.ResultCallback
import com.valvilio.rakutenapi.model.review.ReviewList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReviewListViewModel(
    val reviewListParams: ReviewListParams,
    val reviewListService: ReviewRepository
) : BaseViewModel() {

    val reviews = MutableLiveData<ReviewList>()
    val errors = MutableLiveData<NetworkErrorHandler>()
    private val pageSize = 20
    var currentPage = 1

    init {
        observeLiveData(reviews)
        observeLiveData(errors)
    }

    fun loadReviews() {
        reviewListParams.apply {
            // itemId may be null, but the other three values are required; otherwise loadReviews
            // returns without fetching.
            if (merchantId == null || shopId == null || reviewType == null) return
            viewModelScope.launch(Dispatchers.IO) {
                reviewListService.fetchReviews(
                    this,
                    reviewType,
                    merchantId,
                    shopId,
                    itemId,
                    pageSize, currentPage,
                    object : ResultCallback<ReviewList> {
                        override fun onSuccess(result: ReviewList) {
                            // A missing or unparsable count, or a single page, means there is nothing more to load
                            reachLastPage = result.reviewCount?.toIntOrNull()?.let {
                                // With pageSize 20, a count of 45 gives pageNumber 2 and remain 5,
                                // so the last page is reached when currentPage is 3. A count of 40
                                // gives remain 0, so it is reached at currentPage 2. The
                                // comparison uses the page just fetched, because the increment
                                // comes after it.
                                if (it > pageSize) {
                                    val pageNumber = it / pageSize
                                    val remain = it % pageSize
                                    if (remain == 0) pageNumber == currentPage else pageNumber == currentPage - 1
                                } else {
                                    true
                                }
                            } ?: true
                            currentPage++
                            result.reviews?.forEach review@{ review ->
                                review.review = review.review?.trim()
                                // The text is trimmed first, so the placeholder is blanked even
                                // when it has surrounding whitespace.
                                if (review.review == "dummy_comment") {
                                    review.review = ""
                                }
                            }
                            result.reviews = result.reviews?.toMutableList()
                            // postValue lets this post from a background thread.
                            reviews.postValue(result)
                        }

                        override fun onError(throwable: Throwable) {
                            errors.postValue(NetworkErrorHandler(Exception(throwable)))
                        }

                        override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                            // For example, a 404 reply produces the message statusCode:404:
                            // followed by the server's text.
                            errors.postValue(NetworkErrorHandler(Exception("statusCode:$statusCode:$httpErrorMessage")))
                        }

                    })
            }
        }
    }
}
