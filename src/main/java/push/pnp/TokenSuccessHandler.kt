/*
 * Callback that runs once a token fetch finishes and registers the device.
 */
package push.pnp

import app.notification.RegisterErrorHandler
import app.notification.RegisterSuccessHandler

internal class TokenSuccessHandler(
    private val token: String,
    private val tokenRecord: RegisterSuccessHandler,
    private val tokenSource: RegisterErrorHandler,
    private val registrar: PushManager
) : (String?) -> Unit {

    override fun invoke(fetchedToken: String?) {
        // A null token skips registration. Otherwise registerDevice gets the fetched token, then
        // the stored token and both handlers.
        if (fetchedToken != null) {
            registrar.registerDevice(fetchedToken, token, tokenRecord, tokenSource)
        }
    }
}
