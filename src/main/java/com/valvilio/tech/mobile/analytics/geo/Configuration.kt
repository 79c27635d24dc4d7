/*
 * Holds location settings: an Accuracy, a daily window given as start and end GeoTime, and an
 * interval, with value equality over all four fields. The defaults span the whole day, 00:00 to
 * 23:59, at HIGH accuracy.
 */
package com.valvilio.tech.mobile.analytics.geo

import com.valvilio.tech.mobile.analytics.geo.data.GeoTime

class Configuration {
    lateinit var accuracy: Accuracy
    lateinit var startTime: GeoTime
    lateinit var endTime: GeoTime
    var timeInterval: Int = 0

    /**
     * Both equals and hashCode read every lateinit field, so each one throws
     * UninitializedPropertyAccessException until accuracy, startTime and endTime are assigned.
     */
    override fun equals(other: Any?) = if (other is Configuration) {
        accuracy == other.accuracy &&
                timeInterval == other.timeInterval &&
                startTime == other.startTime &&
                endTime == other.endTime
    } else false

    override fun hashCode(): Int {
        var result = accuracy.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + timeInterval
        return result
    }

    companion object {
        internal val DEFAULT_START_TIME = GeoTime(0u, 0u)
        internal val DEFAULT_END_TIME = GeoTime(23u, 59u)
        internal val DEFAULT_ACCURACY = Accuracy.HIGH
    }
}
