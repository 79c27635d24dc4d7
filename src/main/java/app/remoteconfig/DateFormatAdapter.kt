/*
 * Converts java.util.Date values to and from JSON strings in the pattern "yyyy-MM-dd HH:mm:ss",
 * read in the zone given at construction. Reading hands the string to DateHelper.parseDate with
 * the same pattern and zone, while writing uses one shared SimpleDateFormat. JSON null maps to
 * Kotlin null in both directions. Any failure is logged with the offending input and then
 * rethrown, so Moshi still sees the error.
 */
package app.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import android.util.Log
import app.bookmark2.DateHelper
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class DateFormatAdapter(private val zoneId: ZoneId) :
    JsonAdapter<Date>() {
    private val dateFormat = "yyyy-MM-dd HH:mm:ss"
    private val formatter = SimpleDateFormat(dateFormat, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone(zoneId)
    }

    override fun fromJson(reader: JsonReader): Date? {
        // Declared outside the try so the catch can log the string that failed to parse; it is
        // still null if peek or nextString itself threw.
        var dateString: String? = null
        return try {
            if (reader.peek() == JsonReader.Token.NULL) {
                // Consumes the null token so the reader moves past it; returning without this
                // would leave the reader positioned on the null.
                reader.nextNull<Date>()
                null
            } else {
                dateString = reader.nextString()
                DateHelper.parseDate(dateString, dateFormat, zoneId)
            }
        } catch (ex: Exception) {
            Log.e(
                DateFormatAdapter::class.java.simpleName,
                "fromJson error for date string: '$dateString' (expected format: $dateFormat)",
                ex
            )
            throw ex
        }
    }

    @Synchronized
    override fun toJson(writer: JsonWriter, value: Date?) {
        try {
            value?.let {
                writer.value(formatter.format(value))
            } ?: run {
                writer.nullValue()
            }
        } catch (ex: Exception) {
            Log.e(
                DateFormatAdapter::class.java.simpleName,
                "toJson error for value: $value (timestamp: ${value?.time})",
                ex
            )
            throw ex
        }
    }
}
