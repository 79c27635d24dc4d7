package com.valvilio.shopping.applaunch

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import java.io.IOException
import java.util.Locale

class LocationService {
    fun getCountryCode(context: Context, location: Location): String {
        // Stays empty when no address is found or the lookup throws.
        var countryCode = ""
        try {
            val geocoder = Geocoder(context, Locale.getDefault())
            // From API 33 the geocoder takes a listener; the blocking form that returns a list is
            // used only below that level.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                countryCode = geocoder.getFromLocation(location.latitude,
                    location.longitude, 1)?.firstOrNull()?.countryCode ?: ""
            } else {
                // Asynchronous lookup: the result is written when the geocoder calls back
                geocoder.getFromLocation(location.latitude, location.longitude, 1) { addresses ->
                    countryCode = addresses.firstOrNull()?.countryCode ?: ""
                }
            }
        } catch (ex: IOException) {
            ex.toString()
        } catch (ex: IllegalArgumentException) {
            "$location.latitude, $location.longitude"
        }
        return countryCode
    }
    companion object {
        @JvmField
        val TAG = LocationManager::class.java.simpleName
    }

}
