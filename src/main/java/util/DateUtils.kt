package util

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates shown on the notification screens: date and time in the device's locale and zone.
 */
object DateUtils {

    @JvmStatic
    fun format(date: Date): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(date)
}
