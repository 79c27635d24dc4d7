package push.pnp

/**
 * A callback implementation for unsuccessful PNP deregistration API callback
 *
 * @property client  the [PnpRegistrar] instance that performed the unregistration
 * @property listener callback of type [UnregisterErrorCallback] that is notified of the error
 */

internal class UnregisterFailureHandler(
    private val client: PnpRegistrar,
    private val listener: UnregisterErrorCallback
) : (Exception) -> Unit {

    /**
     * Called with the exception when unregistration fails.
     * Reports the error through the reportError method of the PnpRegistrar class.
     */

    override fun invoke(exception: Exception) {
        // Call the report error method first
        client.reportError(
            exception, "Failed to unregister from PNP.",
            listener
        )

        // Sets isUnregistering flag to false because unregistration has failed.
        client.isUnregistering = false
    }

}
