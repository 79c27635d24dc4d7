/*
 * Copies the device id from each analytics event's metadata into a shared companion field, and
 * reports every event as handled.
 */
package com.valvilio.shopping.common.tracking

import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.analytics.MetaData
import com.valvilio.tech.mobile.analytics.Tracker

class NonFatalTracker : Tracker {

    companion object {
        var deviceId: String? = null
    }

    override fun processEvent(event: Event, metaData: MetaData): Boolean {
        // Overwritten on every event, so it holds the id from the most recent metadata.
        deviceId = metaData.deviceId
        return true
    }
}
