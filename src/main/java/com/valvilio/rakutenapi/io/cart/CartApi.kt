/*
 * Declares the cart operations, split by caller: guest calls carry an API key (getGuestCart also a
 * shopper id), and member calls carry a token. Each one suspends and hands its CartResult to the
 * optional listener instead of returning it.
 */
package com.valvilio.rakutenapi.io.cart

import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartBulkAddRequest
import com.valvilio.rakutenapi.model.cart.CartResult

interface CartApi {
    suspend fun addGuestCart(apiKey: String?, cartAddRequest: CartAddRequest?, listener: TaskListener<in CartResult>?)
    suspend fun bulkAddGuestCart(apiKey: String?, cartBulkAddRequest: CartBulkAddRequest?, listener: TaskListener<in CartResult>?)
    suspend fun bulkAddMemberCart(token: String?, cartBulkAddRequest: CartBulkAddRequest?, listener: TaskListener<in CartResult>?)
    suspend fun getGuestCart(apiKey: String?, shopperId: String?, listener: TaskListener<in CartResult>?)

    suspend fun addMemberCart(token: String?, cartAddRequest: CartAddRequest?, listener: TaskListener<in CartResult>?)
    suspend fun getMemberCart(token: String?, listener: TaskListener<in CartResult>?)
}
