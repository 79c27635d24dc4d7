/*
 * Starts fused location updates delivered as broadcasts to LocationBroadcastReceiver, but only
 * when fine or background location permission is granted. The accuracy code maps to a Priority,
 * and the interval in seconds is converted to milliseconds for the request.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.valvilio.tech.mobile.analytics.geo.receiver.LocationBroadcastReceiver

/**
 * The lint check is suppressed because the permission is checked by hand below.
 */
@SuppressLint("MissingPermission")
fun startLocationUpdates(
    context: Context,
    accuracy: Int,
    intervalSeconds: Int
) {
    val fineLocationPermissionStatus = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    val backgroundLocationPermissionStatus = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )
    // Either permission is enough; when both are denied the function returns silently without
    // requesting anything.
    if (fineLocationPermissionStatus == PackageManager.PERMISSION_GRANTED || backgroundLocationPermissionStatus == PackageManager.PERMISSION_GRANTED) {
        // Codes 1 to 4 map directly, and any other value, such as 0 or 5, falls back to high
        // accuracy.
        val priority = when (accuracy) {
            1 -> Priority.PRIORITY_HIGH_ACCURACY
            2 -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
            3 -> Priority.PRIORITY_LOW_POWER
            4 -> Priority.PRIORITY_PASSIVE
            else -> Priority.PRIORITY_HIGH_ACCURACY
        }
        // The interval is given in seconds.
        val intervalMillis = (intervalSeconds * 1000).toLong()
        val locationRequestBuilder =
            LocationRequest.Builder(
                priority,
                intervalMillis
            ).setWaitForAccurateLocation(true)
        val intent = Intent(context, LocationBroadcastReceiver::class.java).apply {
            action = "com.valvilio.tech.mobile.analytics.geo.action.PROCESS_UPDATES"
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, repeated calls reuse one PendingIntent.
        // FLAG_MUTABLE lets the location service attach results to it.
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent
                .FLAG_MUTABLE
        )

        // The Task that requestLocationUpdates returns is not observed, so a failed request is not
        // reported to the caller.
        val client = LocationServices.getFusedLocationProviderClient(context)
        client.requestLocationUpdates(
            locationRequestBuilder.build(),
            pendingIntent
        )
    }
}
