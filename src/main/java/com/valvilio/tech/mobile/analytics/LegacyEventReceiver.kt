/*
 * Turns an external broadcast into a tracked Event. register subscribes the receiver to a single
 * action through ReceiverRegistrar, and onReceive reads the event name and an optional
 * serializable map from the intent extras before tracking.
 */
package com.valvilio.tech.mobile.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.RestrictTo

/**
 * Receives external analytics events sent by broadcast and tracks them.
 *
 * @suppress
 */
@Deprecated("Support for LocalBroadcastManager will be removed. Apps should use {@link Event} instead")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class LegacyEventReceiver : BroadcastReceiver() {

    /** Registers event actions for this [BroadcastReceiver].  */
    fun register(ctx: Context) {
        val filter = IntentFilter()
        filter.addAction("jp.co.valvilio.sdtd.analytics.ExternalEvent")
        ReceiverRegistrar.registerReceiver(ctx, this, filter)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val name = intent.getStringExtra(EXTRA_EVENT_NAME)
        var data: Any? = intent.getSerializableExtra(EXTRA_EVENT_DATA)
        try {
            // A value that is not a Map becomes null here, so the event is still tracked, just
            // without parameters.
            data = data as? Map<*, *>
        } catch (e: ClassCastException) {
            Logger().error(e, "Failed to map data")
            data = null
        }
        // A missing or empty name drops the broadcast and nothing is tracked.
        if (!name.isNullOrEmpty()) {
            Event(name, data as? Map<String, String?>).track()
        }
    }

    companion object {
        internal const val EXTRA_EVENT_DATA = "event-data"
        internal const val EXTRA_EVENT_NAME = "event-name"
    }
}
