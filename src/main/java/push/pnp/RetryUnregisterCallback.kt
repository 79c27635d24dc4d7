/*
 * Retries automatic unregister once a new access token arrives. The token is stored in the client,
 * then autoUnregister runs again with a fresh AutoUnregisterCallback.
 */
package push.pnp

class RetryUnregisterCallback(
    private val rakutenPushManager: RakutenPushManager,
    private val callbackException: Exception
) : Function1<String?, Unit> {
    override fun invoke(accessToken: String?) {
        val pnPClient = rakutenPushManager.client
        // A null token leaves the client unchanged and skips the retry.
        if (accessToken != null) {
            pnPClient.updateAccessToken(accessToken)
            rakutenPushManager.log.w(
                callbackException,
                "Retrying Auto unregister ..."
            )
            pnPClient.autoUnregister(
                AutoUnregisterCallback(rakutenPushManager)
            )
        }
    }
}
