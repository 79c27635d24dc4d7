/*
 * Turns a received broadcast into a tracked Event, taking the name from "event-name" and an
 * optional map payload from "event-data".
 */
package app.analytics3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valvilio.tech.mobile.analytics.Event

@Deprecated(message = "Support for LocalBroadcastManager will be removed. Apps should use {@link Event} instead")
internal class LocalBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val eventName = intent.getStringExtra("event-name")
        val eventData = intent.getSerializableExtra("event-data")
        var data: Map<String, Any?>? = null
        try {
            // as? yields null for a non-Map payload, so the event is tracked without data.
            data = eventData as? Map<String, Any?>
        } catch (e: ClassCastException) {
            AnalyticsLogger().error(e, "Failed to map data")
        }

        // A missing or empty name tracks nothing.
        if (eventName?.isNotEmpty() == true) {
            Event(eventName, data).track()
        }
    }
}
