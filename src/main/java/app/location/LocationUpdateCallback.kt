/*
 * Turns the first location update that has a location into a country-code lookup, then stops
 * listening.
 */
package app.location

import android.app.Activity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

internal class LocationUpdateCallback(
    val activity: Activity,
) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        val location = locationResult.lastLocation
        // A result without a location leaves updates running; after a location arrives, the
        // callback unregisters itself so later updates no longer reach it.
        if (location != null) {
            CountryConfig.newScope().launch(
                ReverseGeocodeTask(
                    context = activity,
                    location = location,
                ),
                LocationResultCallback(activity),
            )
            CountryConfig.fusedLocationClient.removeLocationUpdates(this)
        }
    }
}
