/*
 * Moshi adapter that converts Date values to and from strings in the yyyy/MM/dd HH:mm:ss zzz form,
 * which ends in a zone name. Each read and each write builds its own SimpleDateFormat, and both
 * methods are synchronized on the adapter instance.
 */
package com.valvilio.shopping.common.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class MKCampaignDateAdapter : JsonAdapter<Date>() {

    /**
     * Date format is yyyy/MM/dd HH:mm:ss with time zone.
     * Parsing uses GMT+8:00 as the default time zone, writing uses UTC.
     */
    private val dateFormatPattern = "yyyy/MM/dd HH:mm:ss zzz"

    @Synchronized
    override fun fromJson(reader: JsonReader): Date? {
        // Malformed text makes parse throw ParseException, which is turned into a null date
        // instead of failing the whole JSON read.
        val dateString = reader.nextString()
        dateString?.let {
            return try {
                val dateFormat = SimpleDateFormat(dateFormatPattern, Locale.US)
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"))
                dateFormat.parse(it)
            } catch (e: ParseException) {
                null
            }
        }
        return null
    }

    @Synchronized
    override fun toJson(writer: JsonWriter, value: Date?) {
        // A null date writes nothing; a non-null date is formatted in UTC before being written.
        value?.let {
            val dateFormat = SimpleDateFormat(dateFormatPattern, Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val dateString = dateFormat.format(it)
            writer.value(dateString)
        }
    }
}
