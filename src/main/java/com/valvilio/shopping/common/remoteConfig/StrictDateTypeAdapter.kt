/*
 * Gson adapter that converts Date values to and from "yyyy-MM-dd HH:mm:ss" strings in the given
 * time zone. JSON null maps to null in both directions. Reading is strict, and any error is logged
 * and rethrown so the Gson call fails. A new SimpleDateFormat is made for each call because
 * instances of that class are not safe to share between threads.
 */
package com.valvilio.shopping.common.remoteConfig

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import android.util.Log

import com.google.gson.TypeAdapter

import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class StrictDateTypeAdapter(private val zoneId: ZoneId) : TypeAdapter<Any>() {
    private val dateFormatPattern = "yyyy-MM-dd HH:mm:ss"

    override fun write(out: JsonWriter?, value: Any?) {
        val date = value as Date?
        try {
            if (date == null) {
                out?.nullValue()
                return
            }
            val sdf = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone(zoneId)
            out?.value(sdf.format(date))

        } catch (e: Exception) {
            Log.e("StrictDateTypeAdapter", "write: ", e)
            throw e
        }
    }

    override fun read(`in`: JsonReader?): Any? {
        try {
            if (`in` != null && `in`.peek() != JsonToken.NULL) {
                val formattedInput = `in`.nextString()
                val sdf = SimpleDateFormat(dateFormatPattern, Locale.getDefault())
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them into the next year.
                sdf.isLenient = false
                sdf.timeZone = TimeZone.getTimeZone(zoneId)
                return sdf.parse(formattedInput)
            } else {
                `in`?.nextNull()
                return null
            }
        } catch (e: Exception) {
            Log.e("StrictDateTypeAdapter", "read: ", e)
            throw e
        }
    }
}
