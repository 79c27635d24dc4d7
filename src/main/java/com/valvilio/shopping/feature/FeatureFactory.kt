/*
 * Hands out a cart service chosen by whether a user is logged in.
 */
package com.valvilio.shopping.feature

import com.valvilio.shopping.cart.CartService
import com.valvilio.shopping.cart.GuestCartService
import com.valvilio.shopping.cart.MemberCartService
import com.valvilio.shopping.memberservice.LoginService

object FeatureFactory {

    fun getCartService(): CartService {
        // Login state is checked and a new instance is built on every call.
        return if (LoginService.isLoggedIn()) MemberCartService() else GuestCartService()
    }
}
