/*
 * Processes one event in two steps on owner.dispatcher: it first builds the metadata, then offers
 * the event and metadata to every tracker, logging at debug level when none accepted it.
 */
package app.analytics3

import com.valvilio.tech.mobile.analytics.Event

import kotlinx.coroutines.withContext

internal class EventProcessingCoroutine(private val owner: TrackingService, private val event: Event) {

    suspend fun process() {
        val info = withContext(owner.dispatcher) {
            EventInfoBuilder(owner).build()
        }
        owner.logger.debug("⚙️ Processing event %s", event.name)
        val processed = withContext(owner.dispatcher) {
            TrackerDispatchCoroutine(owner, event, info).process()
        }
        if (!processed) {
            owner.logger.debug("No tracker processed event: %s", event.name)
        }
    }
}
