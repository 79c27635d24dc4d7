/*
 * Handles a failed PNP device registration by reporting it with the caller's handler and clearing
 * the owner's registering flag. It then fetches a token if none is stored.
 */
package push.pnp

internal class RegisterErrorCallback(
    private val owner: PnpRegistrar,
    private val callback: (Exception) -> Unit
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        owner.reportError(exception, "Failed to register device at PNP.", callback)
        owner.isRegistering = false
        if (owner.stringPreference("fcm.current_token").isNullOrBlank()) {
            owner.fetchToken()
        }
    }
}
