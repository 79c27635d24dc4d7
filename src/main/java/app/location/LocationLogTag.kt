/*
 * Turns a location into a country code string by reverse geocoding, blocking the calling thread
 * until the answer arrives. Failures give an empty string instead of an exception.
 */
package app.location

import android.content.ContextWrapper
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.util.Log
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class LocationLogTag {
    fun countryCode(context: ContextWrapper, location: Location): String {
        // A ref is used so GeocodeResultListener can write the answer that this method returns.
        val result = Ref.ObjectRef<String>()
        result.element = ""
        try {
            val geocoder = Geocoder(context, Locale.getDefault())
            // Below API 33 the synchronous lookup is used, asking for at most one address; a null
            // or empty list gives an empty string.
            if (Build.VERSION.SDK_INT < 33) {
                fun List<Address>?.firstCountryCode(): String {
                    val address = this?.firstOrNull()
                    return address?.countryCode ?: ""
                }
                result.element = geocoder.getFromLocation(location.latitude, location.longitude, 1).firstCountryCode()
            } else {
                // On API 33+ the country code arrives through the listener, which this call waits for
                val done = CountDownLatch(1)
                GeocoderHelper.reverseGeocode(
                    geocoder,
                    location.latitude,
                    location.longitude,
                    GeocodeResultListener(result, done),
                )
                done.await()
            }
        } catch (e: IOException) {
            // Network or geocoding service failures leave the result empty and are only logged.
            Log.e(tag, e.toString(), e)
        } catch (e: IllegalArgumentException) {
            // Invalid coordinates are logged with their values, and the result stays empty.
            Log.e(tag, "${location.latitude}, ${location.longitude}", e)
        }
        return result.element
    }

    companion object {
        val tag: String = CountryConfig::class.java.simpleName
    }
}
