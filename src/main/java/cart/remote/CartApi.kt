/*
 * Declares the cart operations: reading a signed-in or guest cart reports through a CartCallback,
 * while adding one or many items are suspend calls that return a CartResult. Signed-in calls take
 * a token, and guest calls take an apiKey.
 */
package cart.remote

import app.cart.CartCallback
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartBulkAddRequest
import com.valvilio.rakutenapi.model.cart.CartResult

interface CartApi {

    fun getCart(
        token: String,
        callback: CartCallback
    )

    /**
     * A guest cart is looked up by shopperId as well as apiKey, but the guest add calls take only
     * the apiKey.
     */
    fun getGuestCart(
        apiKey: String,
        shopperId: String,
        callback: CartCallback
    )

    suspend fun addCartItem(
        token: String,
        cartRequest: CartAddRequest
    ): CartResult

    suspend fun addGuestCartItem(
        apiKey: String,
        cartRequest: CartAddRequest
    ): CartResult

    suspend fun addBulkToCart(
        token: String,
        cartRequest: CartBulkAddRequest
    ): CartResult

    suspend fun addBulkToGuestCart(
        apiKey: String,
        cartRequest: CartBulkAddRequest
    ): CartResult
}
