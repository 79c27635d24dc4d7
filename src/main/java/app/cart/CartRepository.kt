package app.cart

import app.network.ResultCallback
import cart.remote.CartApi
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartBulkAddRequest
import com.valvilio.rakutenapi.model.cart.CartResult
import com.valvilio.shopping.cart.NoValidTokenException

/**
 * Abstraction for cart operations. Two implementations:
 *  - MemberCartRepository: requests using the member's access token
 *  - GuestCartRepository: requests using the guest token
 */
abstract class CartRepository {

    /**
     * The client is built on first use of api, reading apicDomain only once per repository
     * instance.
     */
    private val apiLazy by lazy(ApiClientFactory())
    val api: CartApi get() = apiLazy as CartApi

    /** Returns the access token, or null if none is available. */
    abstract suspend fun fetchToken(): String?

    /** Execute single item add with the given token. */
    abstract suspend fun addWithToken(token: String, request: CartAddRequest): Result<Any?>

    /** Execute bulk add with the given token. */
    abstract suspend fun addBulkWithToken(token: String, request: CartBulkAddRequest): Result<Any?>

    /** Convenience: fetch token, then add. */
    suspend fun addToCart(request: CartAddRequest): Result<Any?> {
        // A null token returns failure without any API call.
        val token = fetchToken() ?: return Result.failure(NoValidTokenException())
        return addWithToken(token, request)
    }

    suspend fun addBulkToCart(request: CartBulkAddRequest): Result<Any?> {
        val token = fetchToken() ?: return Result.failure(NoValidTokenException())
        return addBulkWithToken(token, request)
    }

    /**
     * Load cart for badge count. Uses getCart for members, getGuestCart for guests.
     */
    abstract suspend fun loadCartCount(token: String, callback: ResultCallback<CartResult>)

    /** Guest mode: returns the guest id. Member mode: returns null. */
    abstract val guestId: String?
}
