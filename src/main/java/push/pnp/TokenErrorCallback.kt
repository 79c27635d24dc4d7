/*
 * Passes a failed access-token fetch to the owner's error reporting, with a fixed message and the
 * caller's handler.
 */
package push.pnp

import app.notification.AccessTokenErrorHandler

internal class TokenErrorCallback(
    private val owner: PnpRegistrar,
    private val callback: AccessTokenErrorHandler
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        owner.reportError(exception, "Failed to fetch access token.", callback)
    }
}
