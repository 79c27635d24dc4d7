/*
 * Publishes a geocoded country code: a local "location_updated" broadcast goes out and the code,
 * possibly empty after a failed lookup, is stored in CountryConfig.
 */
package app.location

import android.content.ContextWrapper
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class LocationResultCallback(
    val context: ContextWrapper,
) : (String) -> Unit {
    override fun invoke(result: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("location_updated"))
        CountryConfig.currentCountryCode = result
    }
}
