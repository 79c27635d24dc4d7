/*
 * Handles one location: a null location or a device with no Geocoder backend is ignored; otherwise
 * the location is geocoded and published using the app context.
 */
package app.location

import android.location.Geocoder
import android.location.Location
import com.valvilio.shopping.App

internal class LocationFunction(
    val app: App,
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location != null && Geocoder.isPresent()) {
            CountryConfig.newScope().launch(
                ReverseGeocodeTask(app, location),
                LocationResultCallback(app),
            )
        }
    }
}
