package util

import com.valvilio.shopping.common.GMUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates shown on the notification screens, in the app's date-time format and the device's zone.
 */
object DateUtils {

    @JvmStatic
    fun format(date: Date): String =
        SimpleDateFormat(GMUtils.getDateTimeFormat(), Locale.getDefault()).format(date)
}
