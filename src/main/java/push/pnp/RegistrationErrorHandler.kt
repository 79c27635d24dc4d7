/*
 * Logs any exception from the registration check through the registrar's logger.
 */
package push.pnp

/**
 * Handler for error registration.
 */
class RegistrationErrorHandler(private val registrar: PnpRegistrar) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        registrar.logger.error(e, "Error while checking registration")
    }
}
