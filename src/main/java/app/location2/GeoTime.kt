/*
 * Hour-and-minute time, ordered first by hours, then by minutes.
 */
package app.location2

data class GeoTime(val hrs: UInt, val min: UInt) : Comparable<GeoTime> {
    override fun compareTo(other: GeoTime) = compareValuesBy(this, other, HoursSelector, MinutesSelector)
}
