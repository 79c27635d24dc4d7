package com.valvilio.rakutenapi.io.aggregator

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.OffsetDateTime
import java.util.Date

/**
 * Reads and writes the ISO 8601 date strings of the add-on item responses as [Date].
 */
class AddOnDateJsonAdapter {
    @FromJson
    fun fromJson(value: String?): Date? = value?.let { Date.from(OffsetDateTime.parse(it).toInstant()) }

    @ToJson
    fun toJson(value: Date?): String? = value?.toInstant()?.toString()
}
