/*
 * Handles the success flag and optional exception reported after an automatic unregister, as
 * passed by syncOptInOptOut and RetryUnregisterCallback.
 */
package push.pnp

class AutoUnregisterCallback(
    private val rakutenPushManager: RakutenPushManager
) : Function2<Boolean, Exception?, Unit> {
    override fun invoke(isSuccess: Boolean, exception: Exception?) {
        // A failure reported with a null exception matches neither branch, so nothing happens.
        if (isSuccess) {
            rakutenPushManager.log.d(
                "${Thread.currentThread()} : syncOptInOptOut : Auto Unregistered"
            )
        } else if (exception != null) {
            RetryUnregisterCallback(rakutenPushManager, exception)
            val onErrorFallback: Function1<Exception, Unit>? = null
            RakutenPushManager.handleInvalidTokenError(exception, onErrorFallback)
        }
    }
}
