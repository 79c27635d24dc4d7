/*
 * Picks the AuthenticationService implementation from the configuration's runtime type and wraps
 * it in a manager. Only IdSdkConfiguration is handled, and it is given the application context.
 * Any other type throws UnsupportedOperationException, which propagates out of initialize before
 * _instance is set.
 */
package com.valvilio.authentication.sdk

import android.content.Context

object AuthenticationManagerCreator {
    fun createAuthenticationManager(
        context: Context,
        configuration: Configuration,
        exceptionLogger: ((Exception) -> Unit)
    ): AuthenticationManager {
        return when (configuration) {
            is IdSdkConfiguration -> {
                AuthenticationManager(
                    service = IdSdkAuthenticationService(
                        applicationContext = context.applicationContext,
                        configuration = configuration,
                        exceptionLogger = exceptionLogger,
                    )
                )
            }

            else -> throw UnsupportedOperationException("Unknown configuration: $configuration")
        }
    }
}
