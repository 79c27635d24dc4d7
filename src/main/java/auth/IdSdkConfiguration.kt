/*
 * Carries auth SDK settings; the no-argument constructor gives a non-staging config with the
 * default client id, a 30-second fetch timeout and no invalid-session callback.
 */
package auth

import session.Session2
import app.notificationstate.StartupTask
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * OAuth configuration
 */
data class IdSdkConfiguration(
    val isStaging: Boolean,
    val clientId: String = "YOUR_CLIENT_ID",
    val userPresenceConfig: Any? = null,
    val tokenFetchTimeout: Duration = 30.seconds,
    val sessionInvalidCallback: StartupTask?,
) : Session2() {

    constructor() : this(
        sessionInvalidCallback = null,
        isStaging = false,
    )
}
