/*
 * Cart service for shoppers who are not signed in. Every call uses the anonymous API key as its
 * token and the guest endpoints of CartApi. Fetching sends a shopper id built from the guest mall
 * UUID. It can also start an activity from an optional intent after setting the intent's extras
 * class loader.
 */
package com.valvilio.shopping.cart

import android.app.Activity
import android.content.Intent
import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartBulkAddRequest
import com.valvilio.rakutenapi.model.cart.CartResult
import com.valvilio.shopping.App
import com.valvilio.shopping.common.network.ApiConfig
import com.valvilio.shopping.guest.GuestCookieManager

class GuestCartService : CartService() {

    /**
     * Rebuilt on every read, so a changed mall UUID is picked up; e.g. a UUID of abc gives
     * "guest-abc".
     */
    override val shopperId: String?
        get() = "guest-" + GuestCookieManager.mallUUID

    /**
     * If this key is null, CartService reports NoValidTokenException and no guest endpoint is
     * called.
     */
    override suspend fun getAuthToken(): String? = ApiConfig.getAnonymousApiKey()

    override suspend fun fetchCart(authToken: String,
                                   cartPostListener: TaskListener<in CartResult>) {
        // Only the fetch passes shopperId; the add calls send just the token and the request body.
        service.getGuestCart(authToken, shopperId, cartPostListener)
    }

    override suspend fun postAddToCart(authToken: String,
                                       cartAddRequest: CartAddRequest,
                                       cartPostListener: TaskListener<in CartResult>) {
        service.addGuestCart(authToken, cartAddRequest, cartPostListener)
    }

    override suspend fun postBundleToCart(authToken: String,
                                          cartAddRequest: CartBulkAddRequest,
                                          cartPostListener: TaskListener<in CartResult>) {
        service.bulkAddGuestCart(authToken, cartAddRequest, cartPostListener)
    }

    fun startIntentActivity(launchingActivity: Activity, destinationIntent: Intent?) {
        // A null intent is ignored and no activity is started.
        if (destinationIntent != null) {
            // Explicitly set the ClassLoader in the given intent
            destinationIntent.setExtrasClassLoader(App::class.java.classLoader)
            launchingActivity.startActivity(destinationIntent)
        }
    }
}
