/*
 * Logs a successful pushed-history fetch and hands the fetched list, as the same instance, to the
 * caller's history callback.
 */
package push.pnp

import com.valvilio.shopping.notification.HistoryResultCallback

internal class HistorySuccessCallback(
    private val owner: PnpRegistrar,
    private val callback: HistoryResultCallback
) : (MutableList<HistoryModel>) -> Unit {
    override fun invoke(result: MutableList<HistoryModel>) {
        owner.pushLogger.log("Successfully fetched pushed history.")
        callback.invoke(result)
    }
}
