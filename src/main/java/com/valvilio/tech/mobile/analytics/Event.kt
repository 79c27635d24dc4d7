package com.valvilio.tech.mobile.analytics

import java.io.Serializable

/**
 * @property name The name of the event
 * @property time The (epoch) timestamp in milliseconds when it was created
 * @property parameters The parameters of the event
 */
class Event(val name: String, params: Map<String, Any?>?) : Serializable {
    val time: Long = System.currentTimeMillis()
    /**
     * A null map becomes an empty one, so parameters is never null.
     */
    val parameters: Map<String, Any?> = params ?: HashMap()

    companion object {
        private const val serialVersionUID = -7806440382743754631L
    }

    /**
     * Tracks the event.
     */
    fun track() {
        // Tracking before the request handler exists drops the event silently rather than
        // throwing.
        if (AnalyticsManager.instance == null) { }
        AnalyticsManager.instance?.track(this) ?: return
    }
}
