/*
 * Reports a failed history status update through the owner's error reporting, using the error
 * listener held by the caller's PushCallback.
 */
package push.pnp

import push.pnp.PnpRegistrarBase

internal class SetHistoryStatusErrorCallback(
    private val owner: PnpRegistrar,
    private val callback: PnpRegistrarBase.PushCallback
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        owner.reportError(exception, "Failed to set history status.", callback.errorListener)
    }
}
