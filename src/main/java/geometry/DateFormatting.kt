/*
 * Turns a Date into text in the device's time zone with the date_format_string resource pattern,
 * and retries through SimpleDateFormat when the java.time path throws; a null date gives an empty
 * string.
 */
package geometry

import android.util.Log
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.bookmark2.AppHelper

object DateFormatting {
  fun formatUtcToLocal(utcDate: Date?): String {
    if (utcDate != null) {
      try {
        // A Date is an absolute instant, so 12:00 UTC in a UTC+2 zone is formatted as 14:00.
        val zonedDateTime = utcDate.toInstant().atZone(ZoneId.systemDefault())
        val formatString = App.instance!!.getString(R.string.date_format_string)
        val pattern = formatString ?: "yyyy-MM-dd HH:mm:ss"
        val formatter = DateTimeFormatter.ofPattern(pattern, Locale.US)
        return zonedDateTime.format(formatter)
      } catch (e: Exception) {
        Log.e(AppHelper.TAG, "utcToLocalString: ", e)

        // This uses the same pattern and default zone and also needs App.instance; if it throws
        // too, the exception reaches the caller.
        val fmt =
          SimpleDateFormat(
            App.instance!!.getString(R.string.date_format_string),
            Locale.US,
          )
        fmt.timeZone = TimeZone.getDefault()
        val pretty = fmt.format(utcDate)
        return pretty
      }
    }
    return ""
  }

  /**
   * The Nothing return type lets it end an expression, as in value ?: throwIllegalArgument(msg).
   */
  fun throwIllegalArgument(message: String): Nothing =
    throw IllegalArgumentException(message)
}
