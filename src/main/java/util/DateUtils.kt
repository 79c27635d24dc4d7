package util

import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates shown on the notification screens: date and time in the device's locale and zone;
 * parse reads the GSP search times (null when absent or not in that format).
 */
object DateUtils {

    @JvmStatic
    fun format(date: Date): String =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(date)

    @JvmStatic
    fun parse(time: String?): Date? = time?.let { DateConverter.parse(it, DateFormatType.GSP) }
}
