/*
 * Logs a debug message once the registration check finishes, ignoring the returned value.
 */
package push.pnp

/**
 * Handler for successful device registration.
 */
class RegistrationSuccessHandler(private val registrar: PnpRegistrar) : (Any) -> Unit {
    override fun invoke(maybeSuccess: Any) {
        registrar.logger.debug("Successfully checked device registration")
    }
}
