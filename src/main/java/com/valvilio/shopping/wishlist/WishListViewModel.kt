/*
 * Holds the wish-list screen state as LiveData and runs the service calls behind it: paged
 * loading, deleting an entry and moving an entry to the cart. currentPage is the paging cursor; it
 * goes up only after a page has been delivered and returns to 1 on reset(). wishListJob holds the
 * latest fetch so that a new fetch, or clearing the model, cancels it. Errors from every path end
 * up in serverError.
 */
package com.valvilio.shopping.wishlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartItem
import com.valvilio.rakutenapi.model.cart.CartResult
import com.valvilio.shopping.cart.CartBadgeManager
import com.valvilio.shopping.cart.MemberCartService
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.async.BaseAsyncRequest
import com.valvilio.shopping.common.network.GMServerError
import com.valvilio.shopping.common.productlisting.CompositeProduct
import com.valvilio.shopping.common.tracking.adjust.AdjustTracking
import com.valvilio.shopping.search.SearchInflateService
import jp.co.valvilio.api.globalmall.model.wishlist.WishListItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WishListViewModel(
    private val wishListService: WishListService = WishListService()
) : BaseViewModel() {

    private var currentPage = 1

    /**
     * Set on the first fetchWishList call; every use checks isInitialized first, because a fetch
     * may never have started.
     */
    private lateinit var wishListJob: Job

    // List<CompositeProduct>
    var wishListData = MutableLiveData<MutableList<CompositeProduct>>()
    var serverError = MutableLiveData<GMServerError>()
    /**
     * The getter builds a fresh lambda on each access, and each one posts the error to
     * serverError.
     */
    val errorHandler: (GMServerError) -> (Unit)
        get() = { serverError.postValue(it) }

    var addedToCart = MutableLiveData<Boolean>()

    init {
        addLiveData(wishListData)
        addLiveData(serverError)
    }

    override fun onCleared() {
        super.onCleared()
        if (::wishListJob.isInitialized) {
            wishListJob.cancel()
        }
    }

    override fun reset() {
        super.reset()
        currentPage = 1
    }

    /**
     * Adds through MemberCartService in viewModelScope. Failures and HTTP errors become
     * GMServerError values on serverError.
     */
    fun addWishListToCart(shopId: String, item: CartItem, wishList: WishListItem) {
        viewModelScope.launch {
            val cartService = MemberCartService()
            cartService.addToCart(
                this,
                CartAddRequest(
                    shopperId = cartService.shopperId,
                    shopId = shopId,
                    cartItem = item
                ),
                object : TaskListener<CartResult> {
                    override fun onFailure(throwable: Throwable) {
                        serverError.postValue(GMServerError.fromException(Exception(throwable)))
                    }

                    override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                        serverError.postValue(GMServerError.fromException(Exception(httpErrorMessage)))
                    }

                    // On success the badge is refreshed and addedToCart fires. Tracking is skipped
                    // when the entry has no price, and otherwise the price is converted to the
                    // tracking currency.
                    override fun onSuccess(data: CartResult) {
                        CartBadgeManager.refreshBadgeCount()
                        addedToCart.postValue(true)
                        wishList.price?.let {
                            AdjustTracking().trackAddToCart(
                                wishList.shopUrl,
                                wishList.variantBaseSku,
                                GMUtils.convertPrice(
                                    it.toDouble(),
                                    AdjustTracking.adjustCurrency
                                )
                            )
                        }
                    }
                }
            )
        }
    }

    fun deleteWishList(product: CompositeProduct) {
        val wishList = product.compositeProduct
        BaseAsyncRequest.launchRequest(
            scope = requestScope(),
            asyncFunction = { wishListService.removeFromWishList(wishList as WishListItem) },
            uiFunction = { result ->
                if (result == true) {
                    val list = wishListData.value
                    // The product is removed from the current list in place, and the same list is
                    // then posted again so that observers are notified.
                    list?.remove(product)
                    wishListData.postValue(wishListData.value)
                }
            }, errorHandler = errorHandler
        )
    }

    fun fetchWishList(searchService: SearchInflateService) {
        // Only the newest request may deliver a page, so a fetch still in flight is cancelled
        // first.
        if (::wishListJob.isInitialized) {
            wishListJob.cancel()
        }
        // Pages of 30; fetchPage uses the page size as the request limit too.
        wishListJob = BaseAsyncRequest.launchRequest(
            scope = requestScope(),
            asyncFunction = {
                showProgressBar.postValue(true)
                wishListService.fetchPage(currentPage, 30, searchService)
            },
            uiFunction = { data ->
                reachLastPage = data.reachLastPage

                if (currentPage == 1) {
                    // Page 1 replaces the list outright, which also clears what was shown before a
                    // reset().
                    wishListData.postValue(data.data)
                } else {
                    // Later pages are appended to the current list, or to a new one when nothing
                    // has been posted yet.
                    val updatedList = wishListData.value ?: mutableListOf()
                    updatedList.addAll(data.data)
                    wishListData.postValue(updatedList)
                }
                currentPage++
            },
            errorHandler = errorHandler
        )
    }
}
