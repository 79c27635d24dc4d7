/*
 * Performs member cart calls with an access token requested from TokenRepository. fetchToken
 * builds a token request from fixed scopes, an audience chosen by ConcurrentMapFactory.isEnabled()
 * and the remote-config API domain. It returns null when there is no repository instance or no
 * token comes back. The add calls turn API exceptions into Result failures through runCatching,
 * while loadCartCount reports its outcome through the callback.
 */
package app.cart

import api.option.ConcurrentMapFactory
import app.network.ResultCallback
import app.remoteconfig.RemoteConfigManager
import auth.RTokenConfig
import auth.TokenRepository
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartBulkAddRequest
import com.valvilio.rakutenapi.model.cart.CartResult

/**
 * Member mode: authenticated API calls with member access token.
 * Used when the member cart feature flag is ON.
 */
class MemberCartRepository : CartRepository() {
    override val guestId: String? = null

    override suspend fun fetchToken(): String? {
        val repo = TokenRepository.instance
        val scopes = setOf("tw_ichiba_basic", "tw_ichiba_core")
        val apicDomain = RemoteConfigManager.apicDomain
        val audience = if (ConcurrentMapFactory.isEnabled()) {
            "https://stg.api-catalogue.gateway-api.example"
        } else {
            "https://prod.api-catalogue.gateway-api.example"
        }
        val config = RTokenConfig(scopes, audience, apicDomain)
        // A null TokenRepository.instance yields null here, which the shared add paths turn into
        // NoValidTokenException.
        return repo?.requestAccessToken(config)?.accessToken
    }

    override suspend fun addWithToken(token: String, request: CartAddRequest): Result<Any?> =
        runCatching { api.addCartItem(token, request) }

    override suspend fun addBulkWithToken(token: String, request: CartBulkAddRequest): Result<Any?> =
        runCatching { api.addBulkToCart(token, request) }

    override suspend fun loadCartCount(token: String, callback: ResultCallback<CartResult>) =
        api.getCart(token, callback)
}
