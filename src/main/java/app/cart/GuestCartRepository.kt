package app.cart

import app.errordialog.AppConfig
import app.network.ResultCallback
import app.session.GuestCookieManager
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartBulkAddRequest
import com.valvilio.rakutenapi.model.cart.CartResult

/**
 * Guest mode: API calls with guest token, guest ID.
 * Used when the member cart feature flag is OFF.
 */
class GuestCartRepository : CartRepository() {
    /**
     * Computed on each read, so it follows the current mallUuid.
     */
    override val guestId: String get() = "guest-${GuestCookieManager.mallUuid}"

    /**
     * The guest token is the fallback key. If that is null, callers get NoValidTokenException.
     */
    override suspend fun fetchToken(): String? = AppConfig.getFallbackKey()

    override suspend fun addWithToken(token: String, request: CartAddRequest): Result<Any?> =
        api.addGuestCartItem(token, request)

    override suspend fun addBulkWithToken(token: String, request: CartBulkAddRequest): Result<Any?> =
        api.addBulkToGuestCart(token, request)

    override suspend fun loadCartCount(token: String, callback: ResultCallback<CartResult>) =
        api.getGuestCart(token, guestId, callback)
}
