package util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Parses the time strings of the API responses by the format their source uses.
 */
object DateConverter {

    /** Null when the string does not match the format. */
    @JvmStatic
    fun parse(time: String, type: DateFormatType): Date? = try {
        SimpleDateFormat(type.pattern, Locale.US).parse(time)
    } catch (e: ParseException) {
        null
    }
}
