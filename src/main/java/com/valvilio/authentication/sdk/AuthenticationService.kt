/*
 * Keeps the current authentication status in a state flow that subclasses fill in. loadAuthStatus
 * copies readAuthStatus into the flow, and logout clears the session and then marks the flow
 * logged out. Failures go to the supplied exception logger instead of being thrown.
 */
package com.valvilio.authentication.sdk

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class AuthenticationService<C : Configuration>(
    val applicationContext: Context,
    val configuration: C,
    val exceptionLogger: (Exception) -> Unit,
) {
    val _statusFlow: MutableStateFlow<AuthStatus> =
        MutableStateFlow(AuthStatus.NOT_SET)
    /**
     * Read-only view of _statusFlow for observers.
     */
    val statusFlow: StateFlow<AuthStatus> get() = _statusFlow

    abstract suspend fun fetchAccessToken(
        activity: FragmentActivity?,
        configuration: TokenConfiguration
    ): AccessToken

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    abstract suspend fun readAuthStatus(): AuthStatus
    abstract suspend fun clearSession()

    abstract suspend fun exchangeToken(aud: String, scopes: Set<String>?): ExchangeToken?
    abstract fun setRaeAccessTokenProvider(provider: suspend () -> String)

    suspend fun loadAuthStatus() {
        try {
            // If the read fails, the previous status stays, and that status is NOT_SET until a
            // read succeeds.
            _statusFlow.value = readAuthStatus()
        } catch (e: Exception) {
            logError(e)
        }
    }

    suspend fun logout() {
        try {
            clearSession()
        } catch (e: Exception) {
            logError(e)
        }
        // This runs even when clearSession threw, so observers always see LOGGED_OUT after logout.
        _statusFlow.value = AuthStatus.LOGGED_OUT
    }

    fun logError(error: Exception) {
        exceptionLogger.invoke(error)
    }
}
