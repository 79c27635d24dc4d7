/*
 * Failure callback for device registration.
 */
package push.pnp

import app.notification.RegisterErrorHandler
import app.notification.RegisterSuccessHandler

internal class TokenFailureHandler(
    private val token: String,
    private val tokenRecord: RegisterSuccessHandler,
    private val tokenSource: RegisterErrorHandler,
    private val registrar: PushManager
) : (Exception?) -> Unit {

    override fun invoke(error: Exception?) {
        // When the exception is non-null, it and the RegisterErrorHandler are passed to
        // PushManager.handleInvalidTokenError; null is ignored.
        if (error != null) {
            TokenSuccessHandler(token, tokenRecord, tokenSource, registrar)
            PushManager.handleInvalidTokenError(error, tokenSource)
        }
    }
}
