/*
 * Converts shop chat hours kept as "HH:mm" in GMT+8 into the device's time zone and picks the
 * entry for a given day. getChatHoursForDay selects a ChatHours from ShopChatInfo.chatHours and
 * returns a copy whose start and end went through convertGmt8ToLocal, with the day passed through
 * unchanged.
 */
package com.valvilio.shopping.chat.service

import android.util.Log
import jp.co.valvilio.api.globalmall.model.chat.ChatHours
import jp.co.valvilio.api.globalmall.model.chat.ShopChatInfo
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

fun convertGmt8ToLocal(time: String?): String {
    if (time.isNullOrEmpty()) return ""
    try {
        // The GMT+8 calendar keeps today's date there and only its clock fields are replaced;
        // copying its instant into a default-zone calendar shifts the clock, e.g. "09:30" becomes
        // "10:30" on a GMT+9 device or "01:30" on a UTC device.
        val gmt8 = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        val parts = time.split(":")
        if (parts.size == 2) {
            val hour = parts[0].toIntOrNull()
            val minute = parts[1].toIntOrNull()
            if (hour != null && minute != null) {
                gmt8.set(Calendar.HOUR_OF_DAY, hour)
                gmt8.set(Calendar.MINUTE, minute)
                gmt8.set(Calendar.SECOND, 0)
                gmt8.set(Calendar.MILLISECOND, 0)
                val local = Calendar.getInstance(TimeZone.getDefault())
                local.setTimeInMillis(gmt8.getTimeInMillis())
                val localHour = local.get(Calendar.HOUR_OF_DAY)
                val localMinute = local.get(Calendar.MINUTE)
                return String.format(Locale.US, "%02d:%02d", localHour, localMinute)
            }
        }
        // Input that is not two numeric fields split by one colon is returned unchanged.
        return time
    } catch (e: Exception) {
        Log.e(
            ChatService.TAG,
            "Failed to convert time from GMT+8 to local: $time",
            e
        )
        return time
    }
}

// Day-of-week values (1 = Sunday .. 7 = Saturday) in Monday..Sunday order; a chat hours day is the index here plus one
private val weekDayOrder = listOf(2, 3, 4, 5, 6, 7, 1)
/**
 * A null or empty list gives null and a single entry serves every day; otherwise dayOfWeek is a
 * Calendar value, so Sunday (1) sits at index 6 and matches day 7, while Monday (2) matches day 1.
 */
fun ShopChatInfo.getChatHoursForDay(dayOfWeek: Int): ChatHours? {
    val chatHoursList = chatHours ?: return null
    return when {
        chatHoursList.isEmpty() -> null
        chatHoursList.size == 1 -> chatHoursList.first()
        else -> chatHoursList.find { it.day?.toInt() == weekDayOrder.indexOf(dayOfWeek) + 1 }
    }?.let { chatHours ->
        ChatHours(
            chatHours.day,
            convertGmt8ToLocal(chatHours.start),
            convertGmt8ToLocal(chatHours.end)
        )
    }
}
