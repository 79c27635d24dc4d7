/*
 * Gates token requests on the auth service's login state. Each request first waits for the state
 * to leave NOT_SET, then requires LOGGED_IN. Service failures are logged, passed to the shared
 * errorHandler through ExceptionMapper when one is set, and turned into null. A missing login is
 * thrown, not returned.
 */
package auth

import android.util.Log
import app.util2.ExceptionMapper
import com.valvilio.authentication.sdk.AccessToken
import com.valvilio.authentication.sdk.AuthStatus
import com.valvilio.authentication.sdk.ExchangeToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

class TokenRepository(val service: AuthManager) {

    /**
     * Process-wide mutable slots that any caller can read or replace.
     */
    companion object {
        @JvmField
        var instance: TokenRepository? = null
        @JvmField
        var errorHandler: ((Exception) -> Unit)? = null
    }

    suspend fun waitForLoginState() {
        // When a state is already known, the wait is skipped entirely.
        if (service.state.value == AuthStatus.NOT_SET) {
                // If the state stays NOT_SET for 20 seconds, withTimeout throws a
                // TimeoutCancellationException to the caller.
                withTimeout(20.seconds) {
                    service.state.first { it != AuthStatus.NOT_SET }
                }
        }
    }

    /**
     * Reads the current state without waiting, so it returns false while the state is still
     * NOT_SET.
     */
    fun isLoggedIn(): Boolean {
        return service.state.value == AuthStatus.LOGGED_IN
    }

    suspend fun associate() {
        waitForLoginState()
        service.associate()
    }

    suspend fun requestAccessToken(configuration: TokenConfiguration): AccessToken? {
        waitForLoginState()

        // This check sits outside the try, so the exception reaches the caller instead of becoming
        // null.
        if (!isLoggedIn()) {
            val exception = IllegalStateException("Could not request an Access Token if app isn't logged in")
            Log.e("Authentication", "requestAccessToken", exception)
            throw exception
        }

        // With no errorHandler set, a failure is only logged before null is returned.
        return try {
            service.requestAccessToken(configuration = configuration)
        } catch (e: Exception) {
            Log.e("Authentication", "requestAccessToken", e)
            errorHandler?.let {
                with(ExceptionMapper) { it.mapAndReport(e) }
            }
            null
        }
    }

    /**
     * Follows the same wait, check and report steps as requestAccessToken, but for an audience and
     * scopes.
     */
    suspend fun requestExchangeToken(audience: String, scopes: Set<String>): ExchangeToken? {
        waitForLoginState()

        if (!isLoggedIn()) {
            val exception = IllegalStateException("Could not request an Exchange Token if app isn't logged in")
            Log.e("Authentication", "requestExchangeToken", exception)
            throw exception
        }

        return try {
            service.requestExchangeToken(audience, scopes)
        } catch (e: Exception) {
            Log.e("Authentication", "requestExchangeToken", e)
            errorHandler?.let {
                with(ExceptionMapper) { it.mapAndReport(e) }
            }
            null
        }
    }
}
