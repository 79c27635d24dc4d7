/*
 * Asks the Geocoder for at most one address at the given coordinates, with results delivered to
 * the listener rather than returned.
 */
package app.location;

import android.location.Geocoder;

public final class GeocoderHelper {
    public static void reverseGeocode(Geocoder geocoder, double latitude, double longitude, GeocodeResultListener listener) {
        geocoder.getFromLocation(latitude, longitude, 1, listener);
    }
}
