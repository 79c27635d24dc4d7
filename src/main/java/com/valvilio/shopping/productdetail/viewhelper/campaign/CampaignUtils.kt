package com.valvilio.shopping.productdetail.viewhelper.campaign

import com.valvilio.shopping.common.GMUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Class that provides utility functions for Campaigns works.
 */
internal object CampaignUtils {
    @JvmField
    val TAG = CampaignUtils::class.java.simpleName

    /**
     * Format UTC formatted date into a display date.
     *
     * @return Formatted date, or an empty string if the date cannot be parsed.
     */
    fun formatUtcDate(utcDate: String?): String {

        // A new formatter is created on each call because SimpleDateFormat instances are not
        // thread-safe.
        val dateFormat: DateFormat = SimpleDateFormat(
            "yyyy-MM-dd HH:mm", Locale.US
        )
        var redemptionEndDate: String? = ""
        try {
            // The input is read as UTC, not in the device time zone, before it is reformatted for
            // display.
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            redemptionEndDate = utcDate?.let { GMUtils.formatDateTime(dateFormat.parse(it)) }
        } catch (e: ParseException) {
            // Unparseable dates fall back to an empty string
        }
        // Also covers a null result from formatDateTime.
        return redemptionEndDate ?: ""
    }
}
