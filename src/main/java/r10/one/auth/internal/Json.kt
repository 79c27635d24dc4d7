/*
 * Shared JSON helpers: a per-thread UTC timestamp formatter, a wrapper that turns failed field
 * lookups into null, and decoding through JsonKeys.ignoreUnknownKeys.
 */
package r10.one.auth.internal

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.NoSuchElementException
import java.util.TimeZone
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * SimpleDateFormat is not thread-safe, so each thread gets its own instance; the quoted Z is
 * literal text and matches only because the zone is fixed to UTC.
 */
internal val threadLocalDateFormat = object : ThreadLocal<DateFormat>() {
    override fun initialValue() =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.forLanguageTag("en-US-x-lvariant-POSIX")).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
}

/**
 * Returns null when block throws NoSuchElementException or NullPointerException, for example
 * getValue on an absent key; other exceptions still propagate.
 */
inline fun <T> JsonObject.catchingNotFound(block: JsonObject.() -> T) =
    try {
        block()
    }
    catch(notFound: NoSuchElementException) {
        null
    }
    catch(notFound: NullPointerException) {
        null
    }

fun <T> DeserializationStrategy<T>.fromJson(e: JsonElement): T = JsonKeys.ignoreUnknownKeys.decodeFromJsonElement(this, e)

fun <T> DeserializationStrategy<T>.parse(s: String): T = JsonKeys.ignoreUnknownKeys.decodeFromString(this, s)
