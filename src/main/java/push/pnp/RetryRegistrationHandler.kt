/*
 * Callback run with a freshly fetched token. A null token does nothing.
 */
package push.pnp

internal class RetryRegistrationHandler(
    private val registrar: PushManager,
    private val error: Exception
) : (String?) -> Unit {

    override fun invoke(fetchedToken: String?) {
        if (fetchedToken != null) {
            // The client gets the new token before auto-registration runs again.
            registrar.client.updateToken(fetchedToken)
            registrar.logger.log(error, "Retrying Auto register ...")
            registrar.autoRegister()
        }
    }
}
