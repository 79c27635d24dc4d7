/*
 * Wraps the blocking country-code lookup as a suspend function; CountryConfig.locationService must
 * already be initialized.
 */
package app.location

import android.content.ContextWrapper
import android.location.Location

internal class ReverseGeocodeTask(
    val context: ContextWrapper,
    val location: Location,
) : suspend () -> String {
    override suspend fun invoke(): String =
        CountryConfig.locationService.countryCode(context, location)
}
