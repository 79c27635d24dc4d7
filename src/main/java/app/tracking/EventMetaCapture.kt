package app.tracking

import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.analytics.MetaData
import com.valvilio.tech.mobile.analytics.Tracker

/**
 * Keeps the last metadata value in a shared field, so each capture overwrites the one before.
 */
class EventMetaCapture : Tracker {

    // Stores the device id of each event's metadata and always returns true.
    override fun processEvent(event: Event, metaData: MetaData): Boolean {
        lastMetaValue = metaData.deviceId
        return true
    }

    companion object {
        var lastMetaValue: String? = null
    }
}
