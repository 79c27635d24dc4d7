/*
 * Holds shared location state: the last resolved country code, plus the location client and
 * geocoding service, which must be assigned before updates start or a geocode task runs.
 */
package app.location

import android.annotation.SuppressLint
import android.app.Activity
import app.bookmark2.BaseViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.valvilio.shopping.common.PermissionUtils.PermissionRequestType
import com.valvilio.shopping.common.PermissionUtils.hasPermission

@SuppressLint("StaticFieldLeak")
object CountryConfig : BaseViewModel() {
    /**
     * Stays empty until LocationResultCallback stores a result, and becomes empty again after a
     * failed lookup.
     */
    var currentCountryCode = ""
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var locationService: LocationLogTag

    fun startLocationUpdates(context: Activity) {
        // Without the permission nothing happens; with it, updates arrive about every 10 s, never
        // faster than 5 s, until LocationUpdateCallback removes itself.
        if (hasPermission(type = PermissionRequestType.PERMISSION_LOCATION, context = context)) {
            fusedLocationClient.requestLocationUpdates(
                LocationRequest.create().apply {
                    setInterval(10_000L)
                    setFastestInterval(5_000L)
                    setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                },
                LocationUpdateCallback(context),
                null,
            )
        }
    }
}
