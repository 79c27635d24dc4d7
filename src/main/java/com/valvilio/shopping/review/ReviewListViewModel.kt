/*
 * Loads reviews for a shop or an item one page at a time and publishes each page or failure
 * through two LiveData fields. loadReviews takes its ids and review type from the injected params
 * and requests page number page with hit results per page on the IO dispatcher. On success it
 * advances page and updates the last-page flag kept by BaseViewModel, and clearReachLastPage
 * resets both so loading restarts at page 1.
 */
package com.valvilio.shopping.review

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.network.NetworkError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReviewListViewModel(
    private val reviewListParams: ReviewListParams,
    private val reviewListService: ReviewListService
) : BaseViewModel() {
    lateinit var merchantId: String
    lateinit var shopId: String
    var itemId: String? = null
    val reviewResultSuccess = MutableLiveData<ReviewList>()
    val reviewResultError = MutableLiveData<NetworkError>()

    /**
     * Page size and 1-based page number sent with each request; page only moves forward after a
     * successful response.
     */
    var hit = 20
    var page = 1

    init {
        observeLiveData(reviewResultSuccess)
        observeLiveData(reviewResultError)
    }

    override fun clearReachLastPage() {
        super.clearReachLastPage()
        page = 1
    }

    fun loadReviews() {
        if (reviewListParams.merchantId == null || reviewListParams.shopId == null ||
            reviewListParams.reviewType == null
        ) return

        // Results come back through the listener rather than on the main thread, so every LiveData
        // update here uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            reviewListService.fetchReviews(
                this,
                reviewListParams.reviewType,
                reviewListParams.merchantId,
                reviewListParams.shopId,
                reviewListParams.itemId,
                hit,
                page,
                object : TaskListener<ReviewList> {
                    override fun onError(throwable: Throwable) {
                        reviewResultError.postValue(
                            NetworkError.fromException(Exception(
                                throwable
                            ))
                        )
                    }

                    override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                        reviewResultError.postValue(
                            NetworkError.fromException(
                                Exception("statusCode:$statusCode:$httpErrorMessage")
                            )
                        )
                    }

                    override fun onSuccess(data: ReviewList) {
                        // An unknown review count is treated as the last page
                        setReachLastPage(data.reviewCount?.toIntOrNull()?.let { isLastPage(it, page, hit) } ?: true)
                        page++
                        data.reviews = data.reviews?.onEach {
                            it.review = it.review?.trim()

                            if ("dummy_comment" == it.review) {
                                it.review = ""
                            }
                        }?.toMutableList()
                        reviewResultSuccess.postValue(data)
                    }
                },
                "tw"
            )
        }
    }

    @VisibleForTesting
    fun isLastPage(reviewCount: Int, page: Int, hit: Int): Boolean {
        if (reviewCount <= hit) {
            return true
        }

        return if (reviewCount % hit == 0) {
            reviewCount / hit == page
        } else {
            reviewCount / hit == (page - 1)
        }
    }

    companion object
}
