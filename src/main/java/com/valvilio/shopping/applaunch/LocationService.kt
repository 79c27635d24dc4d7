/*
 * Looks up the country code for a device location through the platform Geocoder, asking for one
 * address and reading its country code. Below API 33 (TIRAMISU) it uses the blocking lookup; from
 * 33 on it uses the listener-based lookup and waits on a latch until the geocoder calls back. No
 * address, a null country code, a geocoder error, an IOException or an IllegalArgumentException
 * all leave the result as an empty string.
 */
package com.valvilio.shopping.applaunch

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CountDownLatch

class LocationService {
    fun getCountryCode(context: Context, location: Location): String {
        // Stays empty unless a lookup yields a country code; it is a var because the geocoder
        // listener assigns it from inside the callback.
        var countryCode = ""
        try {
            val geocoder = Geocoder(context, Locale.getDefault())
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Asks for at most one result; a null or empty list falls back to the empty
                // string.
                countryCode = geocoder.getFromLocation(location.latitude,
                    location.longitude, 1)?.firstOrNull()?.countryCode ?: ""
            } else {
                // Asynchronous lookup: the result is written when the geocoder calls back, and this call waits for it
                val latch = CountDownLatch(1)
                geocoder.getFromLocation(location.latitude, location.longitude, 1, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        countryCode = addresses.firstOrNull()?.countryCode ?: ""
                        latch.countDown()
                    }

                    override fun onError(errorMessage: String?) {
                        // Counts down without assigning, so the caller wakes up and gets the empty
                        // string.
                        latch.countDown()
                    }
                })
                // Blocks the calling thread, with no time limit, until either callback counts
                // down. The assignment in onGeocode happens before countDown, so it is visible
                // once await returns.
                latch.await()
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
