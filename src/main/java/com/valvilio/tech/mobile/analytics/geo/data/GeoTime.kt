/*
 * Represents a time of day as hours and minutes, ordered by hours and then minutes, and converts
 * between it and java.util.Date through SimpleDateFormat patterns. Both conversions log failures
 * through RatLogger and return a fallback instead of throwing: midnight for toGeoTime and 0 for
 * minutesBetween.
 */
package com.valvilio.tech.mobile.analytics.geo.data

import androidx.annotation.IntRange
import com.valvilio.tech.mobile.analytics.geo.Configuration
import com.valvilio.tech.mobile.analytics.rat.RatLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.comparisons.compareValuesBy

data class GeoTime(
    @IntRange(from = 0, to = 23) var hrs: UInt,
    @IntRange(from = 0, to = 59) var min: UInt
) : Comparable<GeoTime> {
    override fun compareTo(other: GeoTime): Int {
        // For example, 9:05 sorts before 10:00 because hours are compared first.
        return compareValuesBy(this, other, { it.hrs }, { it.min })
    }

    companion object
}

fun createDateFormat(dateFormat: String): SimpleDateFormat {
    // Falls back to Locale.US if building the format with the default locale throws
    // NullPointerException.
    return try {
        SimpleDateFormat(dateFormat, Locale.getDefault())
    } catch (ex: NullPointerException) {
        SimpleDateFormat(dateFormat, Locale.US)
    }
}

fun toGeoTime(date: Date): GeoTime = try {
    val formatHours = createDateFormat("HH")
    val formatMinutes = createDateFormat("mm")
    val hrs = formatHours.format(date).toUInt()
    val min = formatMinutes.format(date).toUInt()
    GeoTime(hrs, min)
} catch (e: Exception) {
    RatLogger().errorWithCause(e, "An error occurred when getting the GeoTime.")
    Configuration.DEFAULT_START_TIME
}

/** Returns the number of minutes from [from] to [to], or 0 if they cannot be parsed. */
fun minutesBetween(from: GeoTime, to: GeoTime): Long {
    return try {
        val formatHours = createDateFormat("HH:mm")
        // Both times are parsed onto the same day, so 8:30 to 17:00 gives 30600000 ms, which
        // divided by 60000 is 510 minutes.
        val fromDate = formatHours.parse("${from.hrs}:${from.min}")
        val toDate = formatHours.parse("${to.hrs}:${to.min}")
        val difference = toDate.time - fromDate.time
        difference / (60 * 1000)
    } catch (e: Exception) {
        RatLogger().errorWithCause(e, "An error occurred when getting the time range.")
        0
    }
}
