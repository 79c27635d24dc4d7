/*
 * Reports an empty string as the auto-registration result when the awaited task fails, and ignores
 * the exception.
 */
package push.pnp

internal class TokenEmptyCallback(
    private val owner: PnpRegistrar,
    private val callback: ResultCallback
) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        owner.reportAutoRegistered("", callback)
    }
}
