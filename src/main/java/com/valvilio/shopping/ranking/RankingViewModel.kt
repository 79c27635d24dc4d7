/*
 * Loads a product ranking in pages of ten, up to five pages, on a background dispatcher. It
 * accumulates the products and reports successes, errors or an empty-result flag through live
 * data. Each successful page advances pageIndex and updates the inherited last-page flag. While
 * fewer than three products have been gathered, it chains another page load. clearReachLastPage
 * resets the paging state before a reload from the first page.
 */
package com.valvilio.shopping.ranking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.result.ApiError
import app.result.ApiSuccess
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.network.NetworkError
import com.valvilio.shopping.common.productlisting.ProductListItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RankingViewModel(
    private val rankingService: RankingService,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseViewModel() {

    private var pageIndex = 0
    private var loadingMore = false

    val successResult = MutableLiveData<List<ProductListItem>>()
    val errorResult = MutableLiveData<NetworkError>()
    val showEmptyResultMessage = MutableLiveData<Boolean>()

    private val products = mutableListOf<ProductListItem>()

    init {
        observeLiveData(successResult)
        observeLiveData(errorResult)
        observeLiveData(showEmptyResultMessage)
    }

    fun loadRanking(
        rankingPeriod: RankingService.RankingPeriod,
        categoryId: String,
        isIncludeSoldOut: Boolean,
    ) {
        // After five pages no request is made, and only the empty message may be posted.
        if (pageIndex < NUM_OF_PAGES) {
            viewModelScope.launch(ioDispatcher) {
                showProgressBar.postValue(true)
                // For example, pageIndex 2 gives offset 20.
                val start = pageIndex * ITEMS_ON_PAGE
                val result = rankingService.fetchRanking(
                    this, rankingPeriod, categoryId, isIncludeSoldOut, start, ITEMS_ON_PAGE
                )
                when (result) {
                    is ApiSuccess<*> -> {
                        val newProducts = result.data.products
                        val numFound = result.data.numFound
                        pageIndex++
                        products += newProducts
                        // This is the last page when the page end reaches the total found or the
                        // 50-item cap; for example, start 20 with numFound 25 gives 30 >= 25,
                        // which is true.
                        reachLastPage = (start + ITEMS_ON_PAGE) >= numFound ||
                                (start + ITEMS_ON_PAGE) >= ITEMS_ON_PAGE * NUM_OF_PAGES
                        // Too few products collected so far: fetch the next page as well
                        if (hasFewProducts() && !reachLastPage) {
                            // Tells the later post to send the whole accumulated list, because
                            // this page was never posted.
                            loadingMore = true
                            // Launches a further coroutine with the same filters for the next
                            // page.
                            loadRanking(rankingPeriod, categoryId, isIncludeSoldOut)
                        } else if (!hasFewProducts()) {
                            // After chained loads the full list goes out, otherwise only the new
                            // page.
                            successResult.postValue(if (loadingMore) products else newProducts)
                            loadingMore = false
                        } else {
                            showEmptyResultMessage.postValue(true)
                            loadingMore = false
                        }
                    }
                    is ApiError -> {
                        errorResult.postValue(NetworkError.fromException(Exception(result.exception)))
                        showEmptyResultIfNeeded()
                    }
                }
            }
        } else {
            showEmptyResultIfNeeded()
        }
    }

    /**
     * Fewer than three accumulated products counts as too few to show.
     */
    private fun hasFewProducts() = (products.size < NUM_OF_FILTERED_ITEMS)

    private fun showEmptyResultIfNeeded() {
        if (hasFewProducts()) {
            showEmptyResultMessage.postValue(true)
        }
    }

    /**
     * Clears the products and resets the offset to 0 so the next load starts fresh, and also hides
     * the empty message.
     */
    override fun clearReachLastPage() {
        super.clearReachLastPage()
        showEmptyResultMessage.postValue(false)
        products.clear()
        pageIndex = 0
    }

    companion object {
        private const val NUM_OF_PAGES = 5
        private const val ITEMS_ON_PAGE = 10
        private const val NUM_OF_FILTERED_ITEMS = 3
    }
}
