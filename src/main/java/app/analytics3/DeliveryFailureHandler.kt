/*
 * Upload failure callback: logs the error and event count, resets the event count to -1 and clears
 * the in-flight flag.
 */
package app.analytics3

internal class DeliveryFailureHandler(
    private val owner: AnalyticsTracker,
    private val events: Collection<String>
) : (Exception) -> Unit {

    override fun invoke(error: Exception) {
        owner.logger.debugWithException(
            error,
            "Failed to deliver %d events to RAT",
            events.count()
        )
        owner.eventCount.set(-1)
        owner.requestInFlight.set(false)
    }
}
