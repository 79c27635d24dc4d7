/*
 * Maps the cart operations to HTTP endpoints under twichibaapp/v1, relative to the Retrofit base
 * URL. Guest endpoints authenticate with an apiKey header, and member endpoints with an
 * Authorization header whose token is sent unchanged. Retrofit omits any header or query parameter
 * whose value is null.
 */
package com.valvilio.rakutenapi.io.cart

import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartBulkAddRequest
import com.valvilio.rakutenapi.model.cart.CartResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface CartService {

    @POST("twichibaapp/v1/guest-cart-item/add")
    suspend fun addGuestCart(
        @Header("apiKey") apiKey: String?,
        @Body cartAddRequest: CartAddRequest?
    ): CartResult

    @POST("twichibaapp/v1/guest-cart-item/bulk-add")
    suspend fun addBulkGuestCart(
        @Header("apiKey") apiKey: String?,
        @Body cartRequest: CartBulkAddRequest?
    ): CartResult

    @POST("twichibaapp/v1/cart-item/bulk-add")
    suspend fun addBulkToMemberCart(
        @Header("Authorization") token: String?,
        @Body cartRequest: CartBulkAddRequest?
    ): CartResult

    /**
     * The shopper id goes in the query string, and this guest read sends no body.
     */
    @GET("twichibaapp/v1/guest-cart/get")
    suspend fun getGuestCart(
        @Header("apiKey") apiKey: String?,
        @Query("shopperId") shopperId: String?
    ): CartResult

    @POST("twichibaapp/v1/cart-item/add")
    suspend fun addMemberCart(
        @Header("Authorization") token: String?,
        @Body cartAddRequest: CartAddRequest?
    ): CartResult

    /**
     * Identifies the cart only by the Authorization token; no shopper id is sent.
     */
    @GET("twichibaapp/v1/cart/get")
    suspend fun getMemberCart(
        @Header("Authorization") token: String?
    ): CartResult
}
