/*
 * Turns the result of an add-to-cart request into view-model updates: a failure is wrapped as a
 * NetworkError on addToCartError, and a success posts the chosen variant on addToCartSuccess.
 */
package com.valvilio.shopping.productdetail

import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.cart.CartResult
import com.valvilio.shopping.common.network.NetworkError
import shop.item.SelectedItemVariant

internal class AddToCartCallback(
    private val model: ProductDetailViewModel,
    private val variant: SelectedItemVariant
) : TaskListener<CartResult> {
    override fun onError(error: Throwable) {
        model.addToCartError
            .postValue(NetworkError.fromException(Exception(error)))
    }

    override fun onHttpError(errorCode: Int, errorMessage: String) {
        // The HTTP status code is dropped; only the message text reaches the NetworkError.
        model.addToCartError
            .postValue(NetworkError.fromException(Exception(errorMessage)))
    }

    override fun onSuccess(result: CartResult) {
        model.addToCartSuccess.postValue(variant)
    }
}
