/*
 * Base class that runs the subclass hooks for status, logout and refresh, reports any Exception
 * through the logger instead of throwing it, and publishes results in authState. Subclasses supply
 * the three suspend hooks; callers observe authState, which starts as NOT_SET.
 */
package auth

import android.content.Context
import android.util.Log
import app.campaign.ui.ExceptionLogger
import app.util2.mapAndReport
import kotlinx.coroutines.flow.MutableStateFlow
import session.Session2

abstract class AuthManager2<C: Session2>(
    applicationContext: Context,
    val configuration: IdSdkConfiguration,
    val exceptionLogger: ExceptionLogger,
) {


    /**
     * Only loadAuthStatus and logout write this; refresh leaves it unchanged.
     */
    val authState = MutableStateFlow<AuthState?>(AuthState.NOT_SET)

    suspend fun loadAuthStatus() {
        try {
            val isAuthenticated = fetchAuthStatus()
            Log.d("Authentication", "loadAuthStatus: $isAuthenticated")
            // On failure this line is skipped, so the previous state, initially NOT_SET, stays in
            // place.
            authState.value = isAuthenticated
        } catch (exception: Exception) {
            exception.mapAndReport(exceptionLogger)
            Log.d("Authentication", "loadAuthStatus: $exception")
        }
    }

    suspend fun logout() {
        try {
            performLogout()
        } catch (exception: Exception) {
            exception.mapAndReport(exceptionLogger)
            Log.d("Authentication", "logout: $exception")
        }
        // The state is set to logged out even if the logout call above fails.
        authState.value = AuthState.LOGGED_OUT
        Log.d("Authentication", "Logout complete")
    }

    suspend fun refresh() {
        try {
            performRefresh()
        } catch (exception: Exception) {
            // Failures are swallowed, so callers cannot tell a failed refresh from a successful
            // one.
            exception.mapAndReport(exceptionLogger)
            Log.d("Authentication", "refresh: $exception")
        }
        Log.d("Authentication", "refresh complete")
    }

    abstract suspend fun fetchAuthStatus(): AuthState

    abstract suspend fun performLogout()

    abstract suspend fun performRefresh()
}
