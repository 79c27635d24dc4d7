package rat.analytics

import kotlin.jvm.functions.Function1
import tracking.EventSink
import tracking.PayloadStore
import java.net.HttpCookie

/**
 * Sends queued payloads once the cookie callback fires. The argument is not used.
 */
internal class PendingEventsFlusher(
    private val owner: EventTracker,
    private val eventSink: EventSink
) : Function1<HttpCookie, Unit> {
    override fun invoke(guid: HttpCookie) {
        // Holds the queue lock so that no payload is added while it is drained and cleared.
        synchronized (owner.pendingPayloads) {
            // The tracker is marked not ready and the listener removed before the drain.
            owner.ready.set(false)
            eventSink.unregister(EventTracker.listener)
            try {
                for (pendingPayload in owner.pendingPayloads) {
                    eventSink.process(pendingPayload)
                }
            } catch (e: Exception) {
                EventTracker.logger.error(e, "💥" +
                        " %d pending events were dropped from processing. This should not happen," +
                        " please report it to the analytics SDK team " +
                        "https://wiki.example/analytics-sdk",
                    owner.pendingPayloads.size)
                @Suppress("UNUSED_VARIABLE")
                val storedPayloads = PayloadStore.payloads
            }
            owner.pendingPayloads.clear()

        }
    }
}
