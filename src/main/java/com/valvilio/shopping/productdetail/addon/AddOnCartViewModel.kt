/*
 * Loads an add-on item for a product and adds main or sub items to the cart, exposing every
 * outcome as LiveData for the screen to observe. fetchAddOnItem checks its ids, runs the service
 * call through AsyncRequest, and handleAddOnResponse sorts the reply into a result or an error.
 * addVariantToCart turns a selected variant into a CartItem and passes it to addToCart. addToCart
 * calls the cart service inside viewModelScope and posts to the main-item or sub-item stream.
 * Values are posted, so observers receive them on the main thread after the background work
 * finishes.
 */
package com.valvilio.shopping.productdetail.addon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.addon.AddOnGetResponse
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartItem
import com.valvilio.rakutenapi.model.cart.CartResult
import com.valvilio.shopping.cart.CartService
import com.valvilio.shopping.common.async.AsyncRequest
import com.valvilio.shopping.common.network.NetworkError
import com.valvilio.shopping.productdetail.addon.model.SelectedItemVariant

import injection.AppInjector

import kotlin.Pair
import kotlin.Triple

import kotlinx.coroutines.launch

class AddOnCartViewModel(
    private val addOnService: AddOnService = AddOnService(),
    private val cartService: CartService = AppInjector.cartService
) : ViewModel() {

    /**
     * Sub-item results also carry the cart item's id so observers can tell which add-on was added;
     * a null id is sent as an empty string.
     */
    private val mutableAddSubItemToCartResult = MutableLiveData<Triple<CartResult, String, SelectedItemVariant>>()
    val addSubItemToCartResult: LiveData<Triple<CartResult, String, SelectedItemVariant>> = mutableAddSubItemToCartResult

    private val mutableAddMainItemToCartResult = MutableLiveData<Pair<CartResult, SelectedItemVariant>>()
    val addMainItemToCartResult: LiveData<Pair<CartResult, SelectedItemVariant>> = mutableAddMainItemToCartResult

    private val mutableAddToCartError = MutableLiveData<NetworkError>()
    val addToCartError: LiveData<NetworkError> = mutableAddToCartError

    private val mutableAddOnGetResult = MutableLiveData<AddOnGetResponse>()
    val addOnGetResult: LiveData<AddOnGetResponse> = mutableAddOnGetResult

    private val mutableAddOnGetOnError = MutableLiveData<NetworkError>()
    val addOnGetOnError: LiveData<NetworkError> = mutableAddOnGetOnError

    fun addVariantToCart(
        merchantId: String,
        shopId: String,
        itemId: String,
        variant: SelectedItemVariant,
        isMainItem: Boolean
    ) {
        // Copies the variant's id, price, currency and chosen quantity into the cart line, so the
        // quantity added is whatever the variant already holds.
        val cartItem = CartItem(
            merchantId,
            itemId,
            variant.itemVariantId,
            variant.price,
            variant.currencyCode,
            variant.addedToCartQuantity,
            null
        )
        addToCart(cartItem, variant, isMainItem, shopId)
    }

    fun fetchAddOnItem(itemId: String, campaignId: String?, merchantId: String?, shopId: String?) {

        // If any of the three nullable ids is missing, no request is made; the failure goes to the
        // same error stream as network failures, so observers handle a single error path.
        if (campaignId == null || merchantId == null || shopId == null) {
            mutableAddOnGetOnError.postValue(
                NetworkError.fromException(
                    IllegalArgumentException(
                        "CampaignId, MerchantId, ShopId must not be null"
                    )
                )
            )
            return
        }

        AsyncRequest(viewModelScope).execute(
            {
                addOnService.getAddOnItem(campaignId, merchantId, shopId, itemId)
            },
            { response: AddOnGetResponse? ->
                handleAddOnResponse(response)
            },
            { error: NetworkError ->
                mutableAddOnGetOnError.postValue(error)
            }
        )
    }

    private fun handleAddOnResponse(response: AddOnGetResponse?) {
        if (response != null) {
            // A reply that arrives but reports status 404 is turned into a not-found error rather
            // than a result.
            if (response.status == 404) {
                mutableAddOnGetOnError.postValue(NetworkError("Not found", "Not found", 404))
            } else if (response.shopAddonItem?.addonItem == null) {
                mutableAddOnGetOnError.postValue(
                    NetworkError.fromException(
                        Exception(
                            "Item in response must not be null"
                        )
                    )
                )
            } else {
                mutableAddOnGetResult.postValue(response)
            }
        } else {
            mutableAddOnGetOnError.postValue(
                NetworkError.fromException(
                    Exception(
                        "Response must not be null"
                    )
                )
            )
        }
    }

    /**
     * Can be called directly with a prepared CartItem; the shopper id is read from cartService
     * each time a request is built.
     */
    fun addToCart(cartItem: CartItem, selectedVariant: SelectedItemVariant, isMainItem: Boolean, shopId: String) {
        viewModelScope.launch {
            cartService.addItem(
                this,
                CartAddRequest(cartService.shopperId, shopId, cartItem),
                object : TaskListener<CartResult> {
                    override fun onError(throwable: Throwable) {
                        mutableAddToCartError.postValue(NetworkError.fromException(Exception(throwable)))
                    }

                    override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                        // Every HTTP error status is posted with this same fixed message, so the
                        // status code and the server's message are not passed on.
                        mutableAddToCartError.postValue(NetworkError.fromException(Exception("No valid Token")))
                    }

                    override fun onSuccess(data: CartResult) {
                        // isMainItem picks the stream. When it is true, Pair(result, variant) is
                        // posted to addMainItemToCartResult. When it is false, Triple(result,
                        // itemId, variant) goes to addSubItemToCartResult.
                        if (isMainItem) {
                            mutableAddMainItemToCartResult.postValue(Pair(data, selectedVariant))
                        } else {
                            mutableAddSubItemToCartResult.postValue(Triple(data, cartItem.itemId ?: "", selectedVariant))
                        }
                    }
                })
        }
    }
}
