/*
 * Converts between ISO-8601 instant strings and java.util.Date for Iso8601Date-tagged values;
 * Instant.parse throws on any other format.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.time.Instant
import java.util.Date

class Iso8601DateJsonAdapter {
    @FromJson
    @Iso8601Date
    fun fromJson(value: String): Date = Date.from(Instant.parse(value))

    @ToJson
    fun toJson(@Iso8601Date value: Date): String = value.toInstant().toString()
}
