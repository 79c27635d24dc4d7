/*
 * Handles a failed auto-registration by logging it, fetching a token when none is stored, and then
 * reporting false with the exception.
 */
package push.pnp

internal class AutoRegisterErrorCallback(
    private val owner: PnpRegistrar,
    private val callback: ResultCallback
) : (Exception) -> Unit {

    override fun invoke(it: Exception) {
        owner.pushLogger.error(it, "Auto register failed.")
        if (owner.stringPreference("fcm.current_token").isNullOrBlank()) {
            owner.fetchToken()
        }
        callback.invoke(false, it)
    }
}
