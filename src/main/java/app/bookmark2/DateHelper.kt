package app.bookmark2

import com.valvilio.shopping.common.TimeUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parses and formats the dates the servers send and the app shows, and reads the server's clock.
 */
object DateHelper {

    /**
     * Parses a server time in the given format ([ServerDateFormat.GSP] when null); text that does not
     * parse gives null.
     */
    @JvmStatic
    fun parseDate(time: String, type: ServerDateFormat?): Date? {
        val format = SimpleDateFormat((type ?: ServerDateFormat.GSP).pattern, Locale.US)
        return try {
            format.parse(time)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Parses [time] with [format] in [zoneId]; text that does not parse throws [ParseException].
     */
    @JvmStatic
    fun parseDate(time: String, format: String, zoneId: ZoneId): Date? {
        val dateFormat = SimpleDateFormat(format, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone(zoneId)
        }
        return dateFormat.parse(time)
    }

    /**
     * Formats [date] with [pattern] in the device's time zone; an invalid pattern gives null.
     */
    @JvmStatic
    fun format(date: Date, pattern: String): String? {
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).format(date)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /**
     * As [format]; a null date gives null.
     */
    @JvmStatic
    fun formatDate(date: Date?, pattern: String): String? = date?.let { format(it, pattern) }

    /**
     * The server's current time in milliseconds: the device clock corrected by the server offset.
     */
    suspend fun fetchServerTime(): Long = withContext(Dispatchers.IO) {
        TimeUtils.calibratedDeviceTime
    }
}
