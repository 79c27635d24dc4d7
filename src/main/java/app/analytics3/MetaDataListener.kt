package app.analytics3

import com.valvilio.tech.mobile.analytics.Event

interface MetaDataListener {
    fun accept(event: Event, metaData: EventMetaData): Boolean
}
