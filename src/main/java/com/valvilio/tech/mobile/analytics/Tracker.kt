package com.valvilio.tech.mobile.analytics

/**
 * Receives every tracked [Event] with its [MetaData].
 */
interface Tracker {
    /**
     * @return whether this tracker processed the event.
     */
    fun processEvent(event: Event, metaData: MetaData): Boolean
}
