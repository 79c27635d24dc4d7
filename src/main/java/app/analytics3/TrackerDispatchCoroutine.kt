/*
 * Offers one event and its metadata to every tracker without stopping at the first that accepts,
 * and returns true if any tracker accepted it.
 */
package app.analytics3

import com.valvilio.tech.mobile.analytics.Event

internal class TrackerDispatchCoroutine(private val owner: TrackingService, private val event: Event, private val info: EventMetaData) {

    fun process(): Boolean {
        var processed = false

        owner.trackers.forEach { tracker ->
            if (tracker.accept(event, info)) {
                processed = true
            }
        }

        return processed
    }
}
