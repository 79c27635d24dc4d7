/*
 * Holds the state for the add-on listing screen. loadAddOnItems runs loadProductInfo in
 * viewModelScope, and that function writes either productDetails or loadError. Snackbar messages
 * go through a Channel that is exposed as snackBarStream, so a message is taken by one collector,
 * once. Reviews and cart errors are kept in private mutable LiveData and exposed read-only.
 */
package com.valvilio.shopping.productdetail.addon.subitemlisting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvilio.rakutenapi.model.review.ReviewList
import app.errordialog.NetworkErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.productdetail.ui.ProductDetailRequests
import app.review.ReviewRepository
import app.payment.ShopItemUiModel
import app.product.image.CompoundMessage
import deeplink.ShopItemParams

class ProductInfoViewModel : ViewModel() {
    /**
     * Public because loadProductInfo calls fetchProductDetails on it directly.
     */
    val productDetailsService: ProductDetailRequests = ProductDetailRequests()
    private val reviewListService: ReviewRepository = ReviewRepository()

    /**
     * Left mutable and public so that loadProductInfo can post load failures into it.
     */
    val loadError: MutableLiveData<NetworkErrorHandler> = MutableLiveData<NetworkErrorHandler>()
    private val cartErrorDispatch: MutableLiveData<NetworkErrorHandler> = MutableLiveData<NetworkErrorHandler>()
    val productDetails: MutableLiveData<ShopItemUiModel> = MutableLiveData<ShopItemUiModel>()
    private val reviewsDispatch: MutableLiveData<ReviewList> = MutableLiveData<ReviewList>()

    val reviews: LiveData<ReviewList> = reviewsDispatch
    val cartErrors: LiveData<NetworkErrorHandler> = cartErrorDispatch
    /**
     * The default Channel() has no buffer, so each send waits until a collector of snackBarStream
     * receives the message.
     */
    private val snackBarChannel: Channel<CompoundMessage> = Channel()
	val snackBarStream: Flow<CompoundMessage> =
		snackBarChannel.receiveAsFlow()

    fun emitSnackBar(snackBarType: CompoundMessage) {
        // The send runs in its own coroutine, so callers never suspend. A message that nobody
        // collects stays pending until viewModelScope is cancelled.
        viewModelScope.launch {
            snackBarChannel.send(snackBarType)
        }
    }

    /**
     * Loads the main item of the add-on listing into productDetails, or an error into loadError.
     */
    fun loadAddOnItems(params: ShopItemParams) {
        // viewModelScope runs on the main dispatcher, so the LiveData writes in loadProductInfo
        // happen on the main thread.
        viewModelScope.launch {
            loadProductInfo(this@ProductInfoViewModel, params)
        }
    }

    /**
     * Posted to loadError whenever the fetched item's sale status is not a for-sale status.
     */
    class ShopItemUnavailableErrorException : Exception("Shop Item is unavailable")
}
