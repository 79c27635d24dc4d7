package com.valvilio.tech.mobile.analytics

import android.location.Location
import androidx.annotation.RestrictTo

/**
 * Simple location data model; every value is -1 while no location is set.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class GeoLocationInfo {
    var location: Location? = null

    /**
     * These getters are typed nullable but never return null; -1 stands for "no location", so a
     * real value of -1 cannot be told apart from it.
     */
    fun getAccuracy(): Float? = location?.accuracy ?: -1f
    fun getAltitude(): Double? = location?.altitude ?: -1.0
    fun getLatitude(): Double? = location?.latitude ?: -1.0
    fun getLongitude(): Double? = location?.longitude ?: -1.0
    fun getSpeed(): Float? = location?.speed ?: -1f
    fun getTimestamp(): Long? = location?.time ?: -1L
}
