package auth

import com.valvilio.authentication.sdk.AccessToken
import com.valvilio.authentication.sdk.AuthStatus
import com.valvilio.authentication.sdk.ExchangeToken
import com.valvilio.authentication.sdk.IdSdkAuthenticationService
import com.valvilio.authentication.sdk.RToken
import com.valvilio.authentication.sdk.RidAccessToken
import kotlinx.coroutines.flow.StateFlow

/**
 * The login service TokenRepository works through, on the authentication SDK's service. Tokens are
 * requested without an activity, so no sign-in or presence prompt is shown.
 */
class AuthManager(private val service: IdSdkAuthenticationService) {

    val state: StateFlow<AuthStatus>
        get() = service.statusFlow

    suspend fun loadAuthStatus() = service.loadAuthStatus()

    /**
     * Takes the session just established as the app's login.
     */
    suspend fun associate() = service.completeLogin()

    suspend fun requestAccessToken(configuration: TokenConfiguration): AccessToken =
        service.fetchAccessToken(null, when (configuration) {
            is RTokenConfig -> RToken(configuration.catAudience, configuration.scopes, configuration.baseUrl, configuration.tokenEndpoint)
            is WebToken -> com.valvilio.authentication.sdk.WebToken(configuration.baseUrl)
            // RidConfig: the SDK's RID token
            else -> RidAccessToken
        })

    suspend fun requestExchangeToken(audience: String, scopes: Set<String>): ExchangeToken? =
        service.exchangeToken(audience, scopes)
}
