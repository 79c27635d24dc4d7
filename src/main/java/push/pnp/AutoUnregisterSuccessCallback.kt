/*
 * Handles a successful automatic unregistration: records an analytics event, clears the stored
 * registration, then passes true and no exception to the optional callback.
 */
package push.pnp

internal class AutoUnregisterSuccessCallback(
    private val client: PnpRegistrar,
    private val callback: ((Boolean, Exception?) -> Unit)?
) : (Void?) -> Unit {

    override fun invoke(unused: Void?) {
        PushAnalytics.trackRegisterEvent(
            "_rem_push_auto_unregister",
            client.deviceId(), client.clientId, ""
        )
        PnpRegistrar.clearRegistration(client)
        callback?.invoke(true, null)
        client.pushLogger.debug("Auto unregister succeed.")
    }
}
