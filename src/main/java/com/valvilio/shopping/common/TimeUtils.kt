/*
 * Gives a device clock corrected by a cached offset from the server clock, plus date parsing and
 * millisecond-to-day helpers. calibratedDeviceTime asks getLocalTimeOffsetFromServerTime, which on
 * first use blocks the calling thread to fetch server time and caches the difference.
 * resetServerTimeOffset clears that cache, so the next read fetches again.
 */
package com.valvilio.shopping.common

import com.valvilio.shopping.chat.service.ChatService
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.runBlocking

object TimeUtils {
    // Difference between the device clock and the server clock, fetched once and cached
    private var serverTimeOffset: Long? = null
    private fun getLocalTimeOffsetFromServerTime(): Long {
        return try {
            if (serverTimeOffset == null) {
                val serverTime = runBlocking { ChatService().fetchServerTime() }?.timestamp
                val now = System.currentTimeMillis()
                // When the server sends no timestamp, serverTime falls back to now, so the offset
                // becomes 0 and is still cached.
                serverTimeOffset = now - (serverTime ?: now)
            }
            serverTimeOffset
        } catch (ex: Throwable) {
            // A failed fetch returns 0 but leaves the cache null, so the next call tries the fetch
            // again.
            0L
        } ?: 0L
    }

    fun parseDate(timeString: String, format: String, zoneId: ZoneId, isLenient: Boolean): Date? {
        val dateFormat: DateFormat = SimpleDateFormat(format, Locale.getDefault()).apply {
            this.isLenient = isLenient
            timeZone = TimeZone.getTimeZone(zoneId)
        }
        return dateFormat.parse(timeString)
    }

    fun Long.millisToDays(): Int {
        // Whole days only: 86_399_999 ms gives 0 and 86_400_000 ms gives 1.
        return toDuration(DurationUnit.MILLISECONDS).toInt(DurationUnit.DAYS)
    }

    fun Date.dateToDays(): Int {
        val time = this.time
        return time.millisToDays()
    }

    val calibratedDeviceTime: Long
        get() = Calendar.getInstance().timeInMillis - getLocalTimeOffsetFromServerTime()

    fun resetServerTimeOffset() {
        serverTimeOffset = null
    }
}
