/*
 * Finds the device's country code from its location and announces it with a local
 * "location_updated" broadcast. initialize must run first, because it sets the lateinit client and
 * service; without it the other methods throw. initialize resolves the last known location.
 * requestLocationUpdates registers a callback that stops after its first fix. Both paths call
 * resolveCountryCode, which looks up the code in the background and then stores and broadcasts it.
 */
package com.valvilio.shopping.applaunch

import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.PermissionUtils
import com.valvilio.shopping.common.async.request

object LocationManager: BaseViewModel() {

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Stays empty until the first lookup completes, and receivers of the broadcast read the code
     * from here.
     */
    var currentCountryCode = ""

    private lateinit var locationService: LocationService

    fun createLocationRequest(): LocationRequest {
        return LocationRequest.create().apply {
            // The values are in milliseconds: a 10 s desired interval, and no faster than one
            // update every 5 s.
            interval = 10000
            fastestInterval = 5000
            priority = Priority.PRIORITY_HIGH_ACCURACY
        }
    }

    fun initialize(context: Context) {
        locationService = LocationService()
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

        if (PermissionUtils.hasLocationPermission(context)) {
            // lastLocation may complete with null, which handleLocation ignores.
            fusedLocationProviderClient.lastLocation.addOnSuccessListener {
                handleLocation(context, it)
            }
        }
    }

    fun requestLocationUpdates(context: Context) {
        if (PermissionUtils.hasLocationPermission(context)) {
            fusedLocationProviderClient.requestLocationUpdates(
                createLocationRequest(),
                createLocationCallback(context),
                null
            )
        }
    }

    private fun handleLocation(context: Context, location: Location?) {
        location?.let {
            // Only this path checks for a Geocoder; the update callback calls resolveCountryCode
            // directly.
            if (Geocoder.isPresent()) {
                resolveCountryCode(context, it)
            }
        }
    }

    /**
     * Each call builds a new callback, which unregisters itself after its first non-null location.
     */
    fun createLocationCallback(context: Context): LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.let { location ->
                resolveCountryCode(context, location)
                fusedLocationProviderClient.removeLocationUpdates(this)
            }
        }
    }

    /**
     * The lookup runs in onBackground, and its result is passed to onResult.
     */
    fun resolveCountryCode(context: Context, location: Location) {
        createAsyncHelper().request(
            onBackground = { locationService.getCountryCode(context, location) },
            onResult = { countryCode -> broadcastLocationUpdate(context, countryCode) }
        )
    }

    private fun broadcastLocationUpdate(context: Context, countryCode: String) {
        // The intent carries no extras, so the code is available only through currentCountryCode.
        val intent = Intent("location_updated")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        currentCountryCode = countryCode
    }

}
