/*
 * Base for cart access that fixes the flow of every cart call: launch in the caller's scope, ask
 * the subclass for an auth token, then pass it to the matching subclass request. If no token comes
 * back, the listener gets NoValidTokenException instead. Subclasses supply the token, the shopper
 * id and the three requests. The CartApi they all use is built lazily from the remote-config
 * domain.
 */
package com.valvilio.shopping.cart

import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.io.cart.CartApi
import com.valvilio.rakutenapi.io.cart.CartApiFactory
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartBulkAddRequest
import com.valvilio.rakutenapi.model.cart.CartResult
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class CartService {

    /**
     * May be null; MemberCartService returns null.
     */
    abstract val shopperId: String?
    abstract suspend fun getAuthToken(): String?
    abstract suspend fun fetchCart(authToken: String, cartPostListener: TaskListener<in CartResult>)

    abstract suspend fun postAddToCart(authToken: String,
                                       cartAddRequest: CartAddRequest,
                                       cartPostListener: TaskListener<in CartResult>)

    abstract suspend fun postBundleToCart(authToken: String,
                                          cartAddRequest: CartBulkAddRequest,
                                          cartPostListener: TaskListener<in CartResult>)

    /**
     * Built on first use, so RemoteConfigManager.getApicDomain() is read once per instance and later
     * changes are not picked up.
     */
    val service: CartApi by lazy {
        val environment = RemoteConfigManager.getApicDomain()
        CartApiFactory.create(environment, "twapp-android")
    }

    internal fun addToCart(scope: CoroutineScope,
                           cartAddRequest: CartAddRequest,
                           cartPostListener: TaskListener<in CartResult>) {
        // The launched job is not returned, so one request cannot be cancelled on its own;
        // cancelling the scope cancels it.
        scope.launch {
            val authToken = getAuthToken()
            // A null token never reaches postAddToCart. The listener gets onError with
            // NoValidTokenException instead, and onSuccess is not called from here.
            authToken?.let {
                postAddToCart(it, cartAddRequest, cartPostListener)
            } ?: kotlin.run {
                cartPostListener.onError(NoValidTokenException())
            }
        }
    }

    internal fun addBundleToCart(scope: CoroutineScope,
                                 cartAddRequest: CartBulkAddRequest,
                                 cartPostListener: TaskListener<in CartResult>) {
        scope.launch {
            val authToken = getAuthToken()
            authToken?.let {
                postBundleToCart(it, cartAddRequest, cartPostListener)
            } ?: kotlin.run {
                cartPostListener.onError(NoValidTokenException())
            }
        }
    }

    /**
     * CartBadgeManager calls this to count cart items for the badge.
     */
    internal fun getCart(scope: CoroutineScope,
                         cartGetListener: TaskListener<in CartResult>) {
        scope.launch {
            val authToken = getAuthToken()
            authToken?.let {
                fetchCart(it, cartGetListener)
            } ?: kotlin.run {
                cartGetListener.onError(NoValidTokenException())
            }
        }
    }
}
