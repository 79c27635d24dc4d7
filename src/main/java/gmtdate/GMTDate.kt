/*
 * Breaks an epoch-millisecond instant, or the current time when the receiver is null, into GMT
 * calendar fields held in an immutable value; two values are ordered by their stored timestamp
 * alone.
 */
package gmtdate

import io.ktor.util.date.WeekDay as DayOfWeek
import io.ktor.util.date.Month
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal data class GMTDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: DayOfWeek,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,
    val timestamp: Long
) : Comparable<GMTDate> {

    override fun compareTo(other: GMTDate): Int {
        return timestamp.compareTo(other.timestamp)
    }
}

private val gmtZone = TimeZone.getTimeZone("GMT")

internal fun Long?.toGmtDate(): GMTDate {
    val calendar = Calendar.getInstance(gmtZone, Locale.ROOT)
    // A null receiver leaves the calendar at its creation time, so the result describes now.
    if (this != null) {
        calendar.timeInMillis = this
    }

    // The GMT zone has no offset and no daylight saving, so this sum is zero and the timestamp
    // equals the input.
    val timeZoneAndDayLight =
        calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)

    // Calendar counts Sunday as 1, so (1 + 5) % 7 picks index 6 and Monday (2) picks index 0;
    // Calendar.MONTH is already zero-based.
    return GMTDate(
        seconds = calendar.get(Calendar.SECOND),
        minutes = calendar.get(Calendar.MINUTE),
        hours = calendar.get(Calendar.HOUR_OF_DAY),
        dayOfWeek = DayOfWeek.values()[(calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7],
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH),
        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR),
        month = Month.values()[calendar.get(Calendar.MONTH)],
        year = calendar.get(Calendar.YEAR),
        timestamp = calendar.timeInMillis + timeZoneAndDayLight
    )
}
