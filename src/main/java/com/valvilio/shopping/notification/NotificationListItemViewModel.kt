/*
 * Turns one stored notification row into list-item display strings: bindHistoryItem copies each
 * field with null as empty text and formats the epoch-millisecond timestamp through
 * formatTimestamp, which follows the device's 24-hour setting.
 */
package com.valvilio.shopping.notification

import android.content.Context
import android.text.format.DateFormat
import com.valvilio.shopping.common.GMUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class NotificationListItemViewModel(val context: Context) {

    var title: String = ""
    var message: String = ""
    var timestamp: String = "0"
    var imageURL: String = ""
    var link: String = ""

    fun bindHistoryItem(historyItem: HistoryItem?) {
        // A null item keeps the earlier values.
        historyItem?.let {
            title = it.title ?: ""
            message = it.message ?: ""
            // Empty or null shows "0"; non-numeric text makes toLong throw.
            timestamp = if (it.timestamp.isNullOrEmpty()) "0" else formatTimestamp(it.timestamp.toLong()) // Format timestamp
            imageURL = it.image_url ?: ""
            link = it.link ?: ""
        }
    }


    fun formatTimestamp(registerDate: Long): String {
        val date = Date(registerDate)

        val dateTimeFormat = if (DateFormat.is24HourFormat(context)) {
            SimpleDateFormat(GMUtils.getDateTimeFormat(), Locale.getDefault()
            )
        } else {
            // Any hh or HH becomes h and an AM/PM marker is appended, so "dd.MM HH:mm" turns into
            // "dd.MM h:mm aa".
            SimpleDateFormat(GMUtils.getDateTimeFormat().replace("(?i)hh".toRegex(),"h") + " aa", Locale.getDefault())
        }

        dateTimeFormat.timeZone = TimeZone.getDefault()

        return dateTimeFormat.format(date)
    }

}
