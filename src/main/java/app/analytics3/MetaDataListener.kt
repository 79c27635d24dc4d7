/*
 * Callback that takes an event with its metadata and returns a boolean.
 */
package app.analytics3

import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.analytics.MetaData

interface MetaDataListener {
    fun accept(event: Event, metaData: MetaData): Boolean
}
