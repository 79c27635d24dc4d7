/*
 * Function object returning a GeoTime's hours, the first comparison key.
 */
package app.location2

object HoursSelector : (GeoTime) -> UInt { override fun invoke(time: GeoTime) = time.hrs }
