/*
 * Returns the Retrofit-backed CartApi for a base URL and client id.
 */
package com.valvilio.rakutenapi.io.cart

object CartApiFactory {
    fun create(baseUrl: String, membClientId: String): CartApi = CartApiRetrofitImpl(baseUrl, membClientId)
}
