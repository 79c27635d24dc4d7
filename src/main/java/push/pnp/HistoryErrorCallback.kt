/*
 * Passes a failed pushed-history fetch to the owner's error reporting, with a fixed message and
 * the caller's failure handler.
 */
package push.pnp

internal class HistoryErrorCallback(
    private val owner: PnpRegistrar,
    private val callback: RegisterFailureHandler
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        owner.reportError(exception, "Failed to fetch pushed history.", callback)
    }
}
