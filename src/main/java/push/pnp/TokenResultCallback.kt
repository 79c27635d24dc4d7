/*
 * Forwards a successful task's string result to the owner as the auto-registration result.
 */
package push.pnp

internal class TokenResultCallback(
    private val owner: PnpRegistrar,
    private val callback: ResultCallback
) : (String) -> Unit {
    override fun invoke(it: String) {
        owner.reportAutoRegistered(it, callback)
    }
}
