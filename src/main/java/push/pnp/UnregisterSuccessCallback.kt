/*
 * Completes an unregistration: clears the stored registration and the in-memory model, resets the
 * unregistering flag, then notifies the optional callback last.
 */
package push.pnp

internal class UnregisterSuccessCallback(
    private val client: PnpRegistrar,
    private val callback: (() -> Unit)?
) : (Void?) -> Unit {

    override fun invoke(unused: Void?) {
        PnpRegistrar.clearRegistration(client)
        client.registrationModel = null
        client.pushLogger.debug("${Thread.currentThread()} : Unregistered from PNP.")
        client.isUnregistering = false
        callback?.invoke()
    }
}
