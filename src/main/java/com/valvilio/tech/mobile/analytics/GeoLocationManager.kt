package com.valvilio.tech.mobile.analytics

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import com.valvilio.tech.mobile.analytics.utils.ContextExtensions.hasPermission

/**
 * Supplies the last known location of the device, when location permission is granted.
 */
internal class GeoLocationManager(private val context: Context) {
    private val locationInfo = GeoLocationInfo()

    fun isLocationReady(): Boolean {
        locationInfo.location = lastKnownLocation()
        return locationInfo.location != null
    }

    fun getLocationInfo(): GeoLocationInfo = locationInfo

    @SuppressLint("MissingPermission")
    private fun lastKnownLocation() =
        if (context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
            context.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        ) {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            manager?.getProviders(true)
                ?.mapNotNull { manager.getLastKnownLocation(it) }
                ?.maxByOrNull { it.time }
        } else {
            null
        }
}
