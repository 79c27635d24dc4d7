/*
 * Backs the add-to-cart flow of a product listing with a shop item lookup followed by a cart
 * request. fetchShopItem waits 500 ms on the IO dispatcher, then loads the item, classifies it
 * with ProductStatusHelper and keeps it in shopItem only when it is VALID; any other outcome is
 * posted to addToCartError. When the lookup ends, shouldShowVariantBottomSheet reports whether an
 * item is held, and isLoading goes back to false. addToCart reads shopItem's shopId, so a call
 * before a valid fetch sends a request whose shop id is null.
 */
package com.valvilio.shopping.common.productlisting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvilio.rakutenapi.io.aggregator.AggregatorError
import com.valvilio.rakutenapi.io.aggregator.AggregatorSuccess
import com.valvilio.rakutenapi.io.base.ApiCallback
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartItem
import com.valvilio.rakutenapi.model.cart.CartResult
import com.valvilio.shopping.common.ProductStatusHelper
import com.valvilio.shopping.common.ProductStatusHelper.ProductStatus
import com.valvilio.shopping.productdetail.ProductDetailService

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import bb.ServiceLocator
import rb.ProductDetailMapper
import rb.ShopItem
import z3.CrashReporter

class ProductListingAddToCartViewModel(
    private val productDetailsService: ProductDetailService = ProductDetailService(),
) : ViewModel() {
    /**
     * True only while a lookup is running; it is set after the 500 ms wait, not when fetchShopItem
     * is called.
     */
    private val _isLoading = MutableLiveData(false)

    /**
     * Set at the end of every completed lookup; setBottomSheetShown clears it again.
     */
    private val _shouldShowVariantBottomSheet = MutableLiveData(false)

    /**
     * Only ever posted as true, so observers react to each new emission rather than to the value.
     */
    private val _addToCartSuccess = MutableLiveData<Boolean>()

    private val _addToCartError = MutableLiveData<ProductListingError>()

    // Running shop item request; a new fetchShopItem() call cancels it.
    private var job: Job? = null

    /**
     * Cleared at the start of each lookup and set again only for a VALID status, so it stays null
     * while loading and after any failure.
     */
    var shopItem: ShopItem? = null
        private set

    val addToCartError: LiveData<ProductListingError>
        get() = _addToCartError

    val addToCartSuccess: LiveData<Boolean>
        get() = _addToCartSuccess

    val shouldShowVariantBottomSheet: LiveData<Boolean>
        get() = _shouldShowVariantBottomSheet

    val isLoading: LiveData<Boolean>
        get() = _isLoading

    /**
     * The result arrives through ApiCallback rather than a return value, and each of the three
     * callbacks posts to one of the two LiveData streams.
     */
    fun addToCart(cartItem: CartItem) {
        viewModelScope.launch {
            val cartService = ServiceLocator.cartService
            cartService.addToCart(
                this,
                CartAddRequest(cartService.shopperId, shopItem?.shopId, cartItem),
                object : ApiCallback<CartResult> {
                    // Any thrown error, whatever its type, is reported as UNKNOWN.
                    override fun onError(throwable: Throwable) {
                        _addToCartError.postValue(ProductListingError.UNKNOWN)
                    }

                    // The status code and message are dropped; only the NETWORK_ERROR category
                    // reaches the UI.
                    override fun onNetworkError(statusCode: Int, httpErrorMessage: String) {
                        _addToCartError.postValue(ProductListingError.NETWORK_ERROR)
                    }

                    override fun onSuccess(data: CartResult) {
                        _addToCartSuccess.postValue(true)
                    }
                }
            )
        }
    }

    /**
     * Call this once the sheet is displayed, so that observers receiving the last value do not see
     * true again.
     */
    fun setBottomSheetShown() {
        _shouldShowVariantBottomSheet.postValue(false)
    }

    /**
     * Debounced lookup: for example, two calls 200 ms apart cancel the first job while it is still
     * in delay(), so only the second one loads.
     */
    fun fetchShopItem(itemId: String, baseSku: String?, shopUrl: String) {
        viewModelScope.launch {
            // Cancels the previous lookup before the new job replaces it in the job field.
            job?.cancel()
            job = launch(Dispatchers.IO) {
                // Wait 500ms before loading starts; a newer call cancels this job meanwhile.
                delay(500)
                // postValue is used because this runs on an IO thread rather than the main thread.
                _isLoading.postValue(true)
                shopItem = null
                // The market argument is fixed to "tw" for every lookup.
                val result = productDetailsService.getShopItem(
                    this,
                    itemId,
                    baseSku,
                    "tw",
                    shopUrl
                )
                when (result) {
                    is AggregatorSuccess -> {
                        val conversionResult = ProductDetailMapper.map(result)
                        when (ProductStatusHelper.determineStatus(conversionResult)) {
                            ProductStatus.VALID -> shopItem = conversionResult.shopItem
                            ProductStatus.SHOP_UNAVAILABLE -> {
                                _addToCartError.postValue(ProductListingError.SHOP_UNAVAILABLE)
                            }
                            ProductStatus.ITEM_UNAVAILABLE -> {
                                _addToCartError.postValue(ProductListingError.ITEM_REMOVED)
                            }
                            ProductStatus.ITEM_INVALID -> {
                                _addToCartError.postValue(ProductListingError.UNKNOWN)
                            }
                        }
                    }
                    is AggregatorError -> {
                        // A cancellation caused by a newer fetchShopItem call ends silently
                        // instead of showing an error.
                        if (result.throwable !is CancellationException) {
                            _addToCartError.postValue(ProductListingError.UNKNOWN)
                        }
                    }
                    else -> {
                        // Any other result type is only reported to the crash reporter; shopItem
                        // stays null, so the sheet flag becomes false.
                        CrashReporter.getInstance()
                            .d(Throwable("Unknown result type: $result"))
                    }
                }
                // This is true only when the VALID branch ran during this lookup.
                _shouldShowVariantBottomSheet.postValue(shopItem != null)
                _isLoading.postValue(false)
            }
        }
    }
}
