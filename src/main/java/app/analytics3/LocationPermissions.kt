package app.analytics3

import android.content.Context
import android.location.LocationManager
import app.databinding.BindingHolder

/**
 * Holds location permissions.
 *
 * @constructor Creates a new permission instance relative to current context.
 * @param context The [Context] of this application.
 */
internal class LocationPermissions(
    private val context: Context
) {
    /**
     * These hold PackageManager results: 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
     * Until the check runs, the default 0 reads as granted.
     */
    var fineLocationPermission = 0
    var coarseLocationPermission = 0
    val helper: BindingHolder
    val locationManager: LocationManager?
    val logger: AnalyticsLogger = AnalyticsLogger()

    init {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        helper = BindingHolder()
    }

    /**
     * Checks coarse and fine location permissions and assigns results to [fineLocationPermission]
     * and [coarseLocationPermission].
     */
    fun checkLocationPermissions() {
        // This checks whether this app's package holds the permission, not the calling component.
        fineLocationPermission = context.packageManager.checkPermission(
            android.Manifest.permission.ACCESS_FINE_LOCATION, context.packageName
        )
        coarseLocationPermission = context.packageManager.checkPermission(
            android.Manifest.permission.ACCESS_COARSE_LOCATION, context.packageName
        )
    }
}
