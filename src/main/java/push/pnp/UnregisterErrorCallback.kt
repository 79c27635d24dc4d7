/*
 * Error callback built by the manager's m override. A null exception is ignored; any other goes to
 * handleInvalidTokenError, which forwards it to onError unless it reports an invalid access token.
 */
package push.pnp

class UnregisterErrorCallback(
    private val onSuccess: () -> Unit,
    private val onError: Function1<Exception, Unit>?,
    private val rakutenPushManager: RakutenPushManager
) : Function1<Exception?, Unit> {
    override fun invoke(exception: Exception?) {
        if (exception != null) {
            UnregisterTokenCallback(onSuccess, onError, rakutenPushManager)
            RakutenPushManager.handleInvalidTokenError(
                exception,
                onError
            )
        }
    }
}
