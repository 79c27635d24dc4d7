/*
 * Function object returning a GeoTime's minutes, the tie-breaking comparison key.
 */
package app.location2

object MinutesSelector : (GeoTime) -> UInt { override fun invoke(time: GeoTime) = time.min }
