package app.chat.util

import app.bookmark2.DateHelper
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import java.util.Calendar
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DateFormatUtils {
    /**
     * Formats [date] relative to now: time only for the same day, a label and the time for the
     * previous day, month/day for an earlier day of the same year and year/month/day otherwise.
     * [condensed] leaves out the time in the last two cases.
     * */
    @JvmStatic
    fun formatRelativeDate(date: Date, condensed: Boolean): String {
        // compareCalendarDays returns only 0 to 4, so every case is covered. A null from format
        // leaves an empty string, except after the label, where the label and a space remain.
        val nowDate = Date()

        var rst = ""
        when (compareCalendarDays(nowDate, date)) {
            0 -> {
                DateHelper.format(date, "HH:mm")?.let { rst = it }
            }
            1 -> {
                // App.instance must be set, or the !! throws.
                rst = (App.instance!!.getString(R.string.general_text_tomorrow)
                    .toString() + ' ') +
                        (DateHelper.format(date, "HH:mm") ?: "")
            }
            2 -> {
                val format = if (condensed) "MM/dd" else "MM/dd HH:mm"
                DateHelper.format(date, format)?.let { rst = it }
            }
            3, 4 -> {
                val stringFormat = if (condensed) "yyyy/MM/dd" else "yyyy/MM/dd HH:mm"
                DateHelper.format(date, stringFormat)?.let { rst = it }
            }
        }

        return rst
    }

    /**
     * Create a date string in the following formats:
     *
     * same day: [HH:mm]
     * previous day: label [HH:mm]
     * any other day: [yyyy/MM/dd]
     * */
    @JvmStatic
    fun formatChatDate(date: Date): String {
        val nowDate = Date()

        var rst = ""
        // Any value other than 0 or 1, including a future date, gets the full date.
        when (compareCalendarDays(nowDate, date)) {
            0 -> {
                // same day
                DateHelper.format(date, "HH:mm")?.let { rst = it }
            }
            1 -> {
                // previous day
                rst = (App.instance!!.getString(R.string.general_text_tomorrow).toString() + ' ') + (DateHelper.format(date, "HH:mm") ?: "")
            }
            else -> {
                val stringFormat = "yyyy/MM/dd"
                DateHelper.format(date, stringFormat)?.let { rst = it }
            }
        }

        return rst
    }

    /**
     * Compares the day of [compareDate] with the day of [dateNow], both counted as whole days
     * since the epoch, and returns:
     * 1: the day before
     * 0: the same day
     * 2: an earlier day of the same year
     * 3: a day of an earlier year
     * 4: any other date
     */
    @JvmStatic
    fun compareCalendarDays(dateNow: Date, compareDate: Date): Int {

        val firstDate = Calendar.getInstance().apply {
            time = compareDate
        }
        val secondDate = Calendar.getInstance().apply {
            time = dateNow
        }

        // Days are local milliseconds since the epoch divided by 86,400,000, so they turn over at
        // local midnight, like the years below in the default time zone. For example, in UTC,
        // 1,700,000,000,000 ms gives day 19675.
        val diffDay1 = (firstDate.time.time + firstDate.get(Calendar.ZONE_OFFSET) + firstDate.get(Calendar.DST_OFFSET)).toDuration(DurationUnit.MILLISECONDS).toInt(DurationUnit.DAYS)
        val diffDay2 = (secondDate.time.time + secondDate.get(Calendar.ZONE_OFFSET) + secondDate.get(Calendar.DST_OFFSET)).toDuration(DurationUnit.MILLISECONDS).toInt(DurationUnit.DAYS)

        val diffYear = firstDate.get(Calendar.YEAR)
        val secondYear = secondDate.get(Calendar.YEAR)

        // The previous-day test comes first, so the last day of a year compared with the first day
        // of the next returns 1, not 3.
        return if (diffDay2 - diffDay1 == 1) {
            1 // previous day
        } else if (diffYear == secondYear) {
            if (diffDay1 == diffDay2) {
                0 // same day
            } else if (diffDay1 <= diffDay2) {
                // A later day of the same year fails this test and yields 4.
                2 // earlier this year
            } else {
                4 // any other date
            }
        } else if (diffYear < secondYear) {
            3  // earlier year
        } else {
            4 // any other date
        }
    }
}
