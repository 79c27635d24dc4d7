/*
 * Keeps one process-wide AuthenticationManager over an AuthenticationService. initialize builds it
 * through AuthenticationManagerCreator, starts loadAuthStatus on an IO coroutine and stores it in
 * _instance. Status reads come straight from the service's statusFlow. Because loading finishes
 * after initialize returns, logout and both token requests first suspend until the status leaves
 * NOT_SET. Token request failures go to the exception logger and become null.
 */
package com.valvilio.authentication.sdk

import android.content.Context
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

class AuthenticationManager(
    private val service: AuthenticationService<*>
) {

    val authStatus: AuthStatus
        get() = service.statusFlow.value

    private suspend fun awaitAuthStatusInit() {
        // If the status is already resolved this returns at once; otherwise it waits for the first
        // value other than NOT_SET. After 20 seconds withTimeout throws
        // TimeoutCancellationException, which reaches the caller.
        if (authStatus == AuthStatus.NOT_SET) withTimeout(20.seconds) {
            authStatusFlow.first {
                it != AuthStatus.NOT_SET
            }
        }
    }

    val authStatusFlow: StateFlow<AuthStatus>
        get() = service.statusFlow

    val isLoggedIn: Boolean
        get() = authStatus == AuthStatus.LOGGED_IN

    private suspend fun initializeService() {
        service.loadAuthStatus()
    }

    suspend fun logout() {
        awaitAuthStatusInit()
        service.logout()
    }

    suspend fun requestAccessToken(
        fragmentActivity: FragmentActivity?,
        configuration: TokenConfiguration
    ): AccessToken? {
        awaitAuthStatusInit()
        // The check is outside the try, so a logged-out state throws IllegalStateException to the
        // caller instead of returning null.
        check(isLoggedIn) { "Could not request an Access Token if app isn't logged in" }
        return try {
            service.fetchAccessToken(fragmentActivity, configuration)
        } catch (e: Exception) {
            exceptionLogger?.invoke(e)
            null
        }
    }

    suspend fun requestExchangeToken(aud: String, scopes: Set<String>) : ExchangeToken? {
        awaitAuthStatusInit()
        check(isLoggedIn) { "Could not request an Exchange Token if app isn't logged in" }
        return try {
            service.exchangeToken(
                aud = aud,
                scopes = scopes,
            )
        } catch (e: Exception) {
            exceptionLogger?.invoke(e)
            null
        }
    }

    fun setRaeAccessTokenProvider(provider: suspend () -> String) {
        service.setRaeAccessTokenProvider(provider)
    }

    companion object {
        internal lateinit var _instance: AuthenticationManager
        /**
         * Stays null until initialize sets it, so the ?.invoke calls do nothing before then.
         */
        private var exceptionLogger: ((Exception) -> Unit)? = null

        private fun setExceptionLogger(logger: ((Exception) -> Unit)) {
            exceptionLogger = logger
        }

        @Suppress("ThrowableNotThrown")
        @Synchronized
        fun initialize(
            context: Context,
            configuration: Configuration,
            exceptionLogger: ((Exception) -> Unit)
        ) {
            // A second call keeps the first instance and reports the error through the newly
            // passed logger instead of throwing.
            if (isInitialized()) {
                return exceptionLogger(IllegalStateException("AuthenticationManager can't be initialized twice."))
            } else {
                setExceptionLogger(exceptionLogger)
                val newInstance = AuthenticationManagerCreator.createAuthenticationManager(
                    context,
                    configuration,
                    exceptionLogger
                )
                // Loading runs in GlobalScope so initialize does not block, and
                // awaitAuthStatusInit makes later calls wait for its result.
                GlobalScope.launch(Dispatchers.IO) {
                    newInstance.initializeService()
                }
                _instance = newInstance
            }
        }

        @Synchronized
        fun isInitialized() = ::_instance.isInitialized

        /**
         * Reading this before initialize throws UninitializedPropertyAccessException from the
         * lateinit field.
         */
        val instance: AuthenticationManager
            get() = _instance
    }
}
