package app.cart

import android.app.Activity
import android.content.Intent
import app.errordialog.AppConfig
import app.network.ResultCallback
import app.session.GuestCookieManager
import com.valvilio.shopping.App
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
    override val guestId: String get() = "guest-${GuestCookieManager.getMallUuid()}"

    /**
     * The guest token is the fallback key. If that is null, callers get NoValidTokenException.
     */
    override suspend fun fetchToken(): String? = AppConfig.getFallbackKey()

    override suspend fun addWithToken(token: String, request: CartAddRequest): Result<Any?> =
        runCatching { api.addGuestCartItem(token, request) }

    override suspend fun addBulkWithToken(token: String, request: CartBulkAddRequest): Result<Any?> =
        runCatching { api.addBulkToGuestCart(token, request) }

    override suspend fun loadCartCount(token: String, callback: ResultCallback<CartResult>) =
        api.getGuestCart(token, guestId, callback)

    /**
     * Opens the cart page for a guest; a null intent is ignored.
     */
    fun launch(launchingActivity: Activity, destinationIntent: Intent?) {
        if (destinationIntent != null) {
            // Explicitly set the ClassLoader in the given intent
            destinationIntent.setExtrasClassLoader(App::class.java.classLoader)
            launchingActivity.startActivity(destinationIntent)
        }
    }
}
