/*
 * Cart service for signed-in members. The token is the access token from TokenManager, and
 * requests go to the member endpoints of CartApi. shopperId is null because none of the member
 * calls take one.
 */
package com.valvilio.shopping.cart

import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartBulkAddRequest
import com.valvilio.rakutenapi.model.cart.CartResult
import com.valvilio.shopping.memberservice.TokenManager

class MemberCartService : CartService() {

    override val shopperId: String? = null

    override suspend fun getAuthToken(): String? {
        // If fetchAccessToken returns null or its accessToken is null, the result is null.
        // CartService then gives the listener NoValidTokenException instead of calling the member
        // endpoints.
        return TokenManager.fetchAccessToken()?.accessToken
    }

    override suspend fun fetchCart(authToken: String,
                                   cartPostListener: TaskListener<in CartResult>) {
        service.getMemberCart(authToken, cartPostListener)
    }

    override suspend fun postAddToCart(authToken: String,
                                       cartAddRequest: CartAddRequest,
                                       cartPostListener: TaskListener<in CartResult>) {
        service.addMemberCart(authToken, cartAddRequest, cartPostListener)
    }

    override suspend fun postBundleToCart(authToken: String,
                                          cartAddRequest: CartBulkAddRequest,
                                          cartPostListener: TaskListener<in CartResult>) {
        service.bulkAddMemberCart(authToken, cartAddRequest, cartPostListener)
    }
}
