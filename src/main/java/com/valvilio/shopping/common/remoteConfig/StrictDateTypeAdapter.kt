package com.valvilio.shopping.common.remoteConfig

import E8.a_2
import E8.b_2
import E8.c_2

import android.util.Log

import com.google.gson.TypeAdapter

import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads and writes dates as "yyyy-MM-dd HH:mm:ss" in a fixed zone, with strict parsing.
 */
class StrictDateTypeAdapter(private val zoneId: ZoneId) : TypeAdapter<Any>() {
    private val dateFormatPattern = "yyyy-MM-dd HH:mm:ss"

    override fun c(out: c_2?, value: Any?) {
        val date = value as Date?
        try {
            if (date == null) {
                out?.x()
                return
            }
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            val sdf = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone(zoneId)
            out?.U(sdf.format(date))

        } catch (e: Exception) {
            Log.e("StrictDateTypeAdapter", "write: ", e)
            throw e
        }
    }

    override fun b(`in`: a_2?): Any? {
        try {
            if (`in` != null && `in`.G0() != b_2.NULL) {
                val formattedInput = `in`.h0()
                val sdf = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
                // Non-lenient parsing rejects out-of-range values such as month 13 instead of
                // rolling them into the next year.
                sdf.isLenient = false
                sdf.timeZone = TimeZone.getTimeZone(zoneId)
                return sdf.parse(formattedInput)
            } else {
                // Consumes the JSON null token so the reader moves past it.
                `in`?.a0()
                return null
            }
        } catch (e: Exception) {
            // Errors are logged and then rethrown, so a bad date fails the whole parse.
            Log.e("StrictDateTypeAdapter", "read: ", e)
            throw e
        }
    }
}
