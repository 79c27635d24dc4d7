/*
 * Prepares the arguments for a review list by checking the Bundle, filling in any missing shop,
 * merchant or item ids through a network lookup, and reporting the completed Bundle or an error
 * through setupResult. setup runs first on the main thread: it shows the progress bar, validates
 * the review type and shop url, then hands off to the shop or product path. Each outcome that is
 * handled ends in postSuccess or postError, which hide the progress bar and write the result. The
 * Bundle passed in is changed in place and is the same object delivered on success.
 */
package com.valvilio.shopping.review

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvilio.rakutenapi.io.aggregator.AggregatorFailure
import com.valvilio.rakutenapi.io.aggregator.AggregatorSuccess
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.shopping.common.async.AsyncError
import com.valvilio.shopping.common.async.AsyncRequest
import com.valvilio.shopping.common.async.AsyncSuccess
import com.valvilio.shopping.productdetail.ProductDetailService
import com.valvilio.shopping.shop.search.ShopSearchRepository
import kotlin.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import productinfo.ProductInfoConverter

class ReviewSetupViewModel(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
): ViewModel() {

    private val _showProgressBar = MutableLiveData(true)
    val showProgressBar: LiveData<Boolean>
        get() = _showProgressBar
    /**
     * Stays null until setup finishes, so observers can tell that no result has been produced yet.
     */
    private val _setupResult = MutableLiveData<Result<Bundle>?>(null)
    val setupResult: LiveData<Result<Bundle>?>
        get() = _setupResult

    private fun setupShopReview(bundle: Bundle, shopUrl: String) {
        val shopId = bundle.getString("shop_id")
        val merchantId = bundle.getString("merchant_id")

        // A lookup happens if either id is missing or empty; when both are present the Bundle is
        // returned unchanged at once.
        if (shopId.isNullOrEmpty() || merchantId.isNullOrEmpty()) {
            // Launched without a dispatcher, so the when below runs on the main thread while
            // AsyncRequest runs the search on the IO dispatcher.
            viewModelScope.launch {
                val shopInfo = AsyncRequest(this, Dispatchers.IO).execute {
                    ShopSearchRepository.findShop(shopUrl, this)
                }
                when(shopInfo) {
                    is AsyncSuccess -> {
                        val findResult = shopInfo.data
                        if (findResult == null) {
                            postError(java.lang.Exception("Shop info API doesn't return enough info"))
                        } else {
                            // When the found result has no shop, an error is posted instead.
                            findResult.shop?.let {
                                // Both ids are overwritten from the lookup, even one that was
                                // already in the Bundle.
                                bundle.putString("shop_id", it.shopId)
                                bundle.putString("merchant_id", findResult.merchant.merchantId)
                                postSuccess(bundle)
                            } ?: postError(java.lang.Exception("Shop info API doesn't return enough info"))
                        }
                    }
                    is AsyncError -> {
                        postError(java.lang.Exception(shopInfo.error.cause))
                    }
                    else -> {
                        postError(java.lang.Exception("Shop info API error without exception"))
                    }
                }
            }
        } else {
            postSuccess(bundle)
        }
    }

    private fun setupProductReview(bundle: Bundle, shopUrl: String) {
        val baseSku = bundle.getString("base_sku")
        // A base sku is required for item reviews even when all three ids are already present,
        // since it is what the product lookup is given.
        if (baseSku.isNullOrEmpty()) {
            postError(java.lang.IllegalArgumentException("Product review list must have a base sku"))
        } else {
            val shopId = bundle.getString("shop_id")
            val merchantId = bundle.getString("merchant_id")
            val itemId = bundle.getString("item_id")
            // Any one of the three ids missing or empty triggers the product lookup, which then
            // overwrites all three.
            if (shopId.isNullOrEmpty() || merchantId.isNullOrEmpty() || itemId.isNullOrEmpty()) {
                // This coroutine runs on the IO dispatcher, so the posts below take the postValue
                // branch.
                viewModelScope.launch(Dispatchers.IO) {
                    val result = ProductDetailService().getProductInfo(
                        this@launch,
                        "",
                        baseSku,
                        "tw",
                        shopUrl
                    )
                    when(result) {
                        is AggregatorSuccess -> {
                            val shopItem = ProductInfoConverter.convert(result).shopItem
                            if (shopItem == null) {
                                postError(java.lang.Exception("Product info API doesn't return enough info"))
                            } else {
                                bundle.putString("shop_id", shopItem.shopId)
                                bundle.putString("merchant_id", shopItem.merchantId)
                                bundle.putString("item_id", shopItem.itemId)
                                postSuccess(bundle)
                            }
                        }
                        is AggregatorFailure -> {
                            postError(java.lang.Exception(result.throwable))
                        }
                    }
                }
            } else {
                postSuccess(bundle)
            }
        }
    }

    fun postError(exception: Throwable) {
        // Setting value directly is only allowed on the main thread, so calls from other threads
        // go through postValue, which delivers the value later on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _showProgressBar.value = false
            _setupResult.value = Result.failure(exception)
        } else {
            _showProgressBar.postValue(false)
            _setupResult.postValue(Result.failure(exception))
        }
    }

    fun postSuccess(bundle: Bundle) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _showProgressBar.value = false
            _setupResult.value = Result.success(bundle)
        } else {
            _showProgressBar.postValue(false)
            _setupResult.postValue(Result.success(bundle))
        }
    }

    /**
     * @param bundle "shop_id", "merchant_id", "item_id"
     */
    fun setup(bundle: Bundle, reviewType: ReviewListRequest.ReviewType?) {
        // Set directly, so setup must be called on the main thread; a repeated call shows the
        // progress bar again before the new result arrives.
        _showProgressBar.value = true
        if (reviewType == null) {
            postError(java.lang.IllegalArgumentException("Must provide a ReviewType"))
            return
        }

        val shopUrl = bundle.getString("shop_url")
        if (shopUrl.isNullOrEmpty()) {
            postError(java.lang.IllegalArgumentException("Review list must have a shop url"))
            return
        }

        when(reviewType) {
            ReviewListRequest.ReviewType.SHOP -> setupShopReview(bundle, shopUrl)
            ReviewListRequest.ReviewType.ITEM -> setupProductReview(bundle, shopUrl)
        }
    }
}
