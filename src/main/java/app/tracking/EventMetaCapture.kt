package app.tracking

import app.analytics3.EventMetaData
import app.analytics3.MetaDataListener
import com.valvilio.tech.mobile.analytics.Event

/**
 * Keeps the last metadata value in a shared field, so each capture overwrites the one before.
 */
class EventMetaCapture : MetaDataListener {

    // Stores the metadata value of each event and always returns true.
    override fun captureMeta(event: Event, metaData: EventMetaData): Boolean {
        lastMetaValue = metaData.getValue()
        return true
    }

    companion object {
        var lastMetaValue: String? = null
    }
}
