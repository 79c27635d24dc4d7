/*
 * Logs a successful access-token fetch, then passes the token string unchanged to the caller's
 * resume callback.
 */
package push.pnp

import app.notification.TokenResumeCallback

internal class TokenSuccessCallback(
    private val owner: PnpRegistrar,
    private val callback: TokenResumeCallback
) : (String) -> Unit {
    override fun invoke(result: String) {
        owner.pushLogger.log("Successfully fetch access token.")
        callback.invoke(result)
    }
}
