/*
 * Keeps the cart badge text current by fetching the cart from the service FeatureFactory returns,
 * counting items across all shop carts, and posting the formatted count to the shared CartBadge
 * LiveData. Both refreshBadge paths end in updateCartBadge, so guests and members run the same
 * fetch here. Any failure clears the badge to an empty string instead of leaving the old count.
 */
package com.valvilio.shopping.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cart.CartBadge
import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.cart.CartResult
import com.valvilio.shopping.feature.FeatureFactory
import com.valvilio.shopping.memberservice.LoginService
import kotlinx.coroutines.GlobalScope

/**
 * Badge text is the tab bar's (CartBadge.countLiveData): callers observe the read-only LiveData,
 * and this object posts new values to it as CartBadge does.
 */
object CartBadgeManager {
    private val cartCountLiveData: MutableLiveData<String> = CartBadge.countLiveData
    private val cartCountString: LiveData<String> = cartCountLiveData

    fun getCartCountString(): LiveData<String> {
        return cartCountString
    }

    /**
     * Zero or a negative count gives an empty string. 1 to 99 is shown as digits, e.g. 42 gives
     * "42". 100 or more gives "99+".
     */
    fun formatCount(count: Int): String {
        return if (count <= 0) {
            ""
        } else {

            if (count <= 99) {
                // up to 2 characters
                count.toString()
            } else {
                // max length is 2 characters + 1 char for the + sign
                "99+"
            }
        }
    }

    fun refreshBadge() {
        if (!LoginService.isLoggedIn()) {
            refreshGuestBadge()
        } else {
            updateCartBadge()
        }
    }

    fun clearBadge() {
        // postValue can be called from any thread, unlike setValue.
        cartCountLiveData.postValue(formatCount(0))
    }

    fun updateCartBadge() {
        // Fetch cart
        val cartService = FeatureFactory.getCartService()
        // The request runs on GlobalScope, so it is not tied to any screen's lifetime and its
        // listener runs whenever the fetch ends.
        cartService.getCart(GlobalScope, object : TaskListener<CartResult> {
            override fun onSuccess(data: CartResult) {
                // Stays null only when shopCarts is null, which then posts as 0; e.g. two shop
                // carts holding 3 and 2 items give 5, and a cart with null items adds 0.
                var productCount: Int? = null
                data.shopCarts?.let {
                    productCount = 0
                    for (shopCart in it) {
                        productCount = (productCount ?: 0) + (shopCart.items?.size ?: 0)
                    }
                }
                cartCountLiveData.postValue(formatCount(productCount ?: 0))
            }

            override fun onError(throwable: Throwable) {
                // A missing auth token reported by CartService as NoValidTokenException also lands
                // here and empties the badge.
                clearBadge()
            }

            override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                clearBadge()
            }
        })
    }

    /**
     * Currently runs the same fetch as the logged-in path.
     */
    private fun refreshGuestBadge() {
        updateCartBadge()
    }
}
