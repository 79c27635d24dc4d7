/*
 * Implements CartApi over Retrofit: each method wraps the matching CartService call in a lambda
 * and passes it, with the listener, to the inherited executeTask. The CartService proxy is created
 * from the inherited retrofit when service is first accessed. Every request through the configured
 * client carries an X-Client-Id header.
 */
package com.valvilio.rakutenapi.io.cart

import com.valvilio.rakutenapi.io.base.BaseRetrofitService
import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartBulkAddRequest
import com.valvilio.rakutenapi.model.cart.CartResult
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient

class CartApiRetrofitImpl(baseUrl: String, private val membClientId: String) : BaseRetrofitService(baseUrl), CartApi {
    /**
     * lazy creates one proxy per instance, and retrofit is not used for it until a cart call first
     * reads service.
     */
    val service: CartService
            by lazy { retrofit.create(CartService::class.java) }

    /**
     * Built from a fresh, empty builder, so no custom adapters are registered, and each call
     * yields a new Moshi.
     */
    override fun getMoshi(): Moshi = CartApiRetrofitImpl.moshiBuilder.build()

    override fun configureHttpClient(builder: OkHttpClient.Builder) {
        // Copies each outgoing request and adds the client id to its existing headers; addHeader
        // appends, so an X-Client-Id already present is not replaced.
        builder.addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                    .addHeader("X-Client-Id", membClientId)
                    .build())
        }
    }

    /**
     * The service call is passed as a lambda, so it runs only when executeTask invokes it.
     */
    override suspend fun addGuestCart(
        apiKey: String?,
        cartAddRequest: CartAddRequest?,
        listener: TaskListener<in CartResult>?
    ) = executeTask({ service.addGuestCart(apiKey, cartAddRequest) }, listener)

    override suspend fun bulkAddGuestCart(
        apiKey: String?,
        cartBulkAddRequest: CartBulkAddRequest?,
        listener: TaskListener<in CartResult>?
    ) = executeTask({ service.addBulkGuestCart(apiKey, cartBulkAddRequest) }, listener)

    override suspend fun bulkAddMemberCart(
        token: String?,
        cartBulkAddRequest: CartBulkAddRequest?,
        listener: TaskListener<in CartResult>?
    ) = executeTask({ service.addBulkToMemberCart(token, cartBulkAddRequest) }, listener)

    override suspend fun getGuestCart(
        apiKey: String?,
        shopperId: String?,
        listener: TaskListener<in CartResult>?
    ) = executeTask({ service.getGuestCart(apiKey, shopperId) }, listener)

    override suspend fun addMemberCart(
        token: String?,
        cartAddRequest: CartAddRequest?,
        listener: TaskListener<in CartResult>?
    ) = executeTask({ service.addMemberCart(token, cartAddRequest) }, listener)

    override suspend fun getMemberCart(
        token: String?,
        listener: TaskListener<in CartResult>?
    ) = executeTask({ service.getMemberCart(token) }, listener)

    companion object {
        // A fresh builder on every access
        val moshiBuilder: Moshi.Builder
            get() = Moshi.Builder()
    }
}
