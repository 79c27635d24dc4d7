/*
 * Handles a failed automatic unregistration: logs the exception, then passes false and the
 * exception to the optional callback.
 */
package push.pnp

internal class AutoUnregisterFailureCallback(
    private val client: PnpRegistrar,
    private val callback: ((Boolean, Exception?) -> Unit)?
) : (Exception) -> Unit {

    override fun invoke(exception: Exception) {
        client.pushLogger.error(exception, "Auto unregister failed.")
        callback?.invoke(false, exception)
    }
}
