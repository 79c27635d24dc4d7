/*
 * Reads and writes ChatHours as a JSON object with the keys "day", "start" and "end". One shared
 * string adapter handles all three. fromJson accepts keys in any order and ignores others. toJson
 * always emits them in that fixed order.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter implementation for [ChatHours].
 */
class ChatHoursJsonAdapter(moshi: Moshi) : JsonAdapter<ChatHours>() {
    /**
     * Indices 0, 1 and 2 from selectName map to day, start and end in fromJson, so this order must
     * match the when branches.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("day", "start", "end")

    /**
     * Used for all three keys. The "day" label only affects Moshi's lookup error messages.
     */
    val stringAdapter : JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "day"
        )

    override fun fromJson(reader: JsonReader): ChatHours {
        var day: String?   = null
        var start: String? = null
        var end: String?   = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> day   = stringAdapter.fromJson(reader)   // "day"
                1 -> start = stringAdapter.fromJson(reader)   // "start"
                2 -> end   = stringAdapter.fromJson(reader)   // "end"
                -1 -> {
                    // Ignore unknown properties
                    reader.skipName()
                    // Both skips are needed: the name is still unread after a -1 result.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are positional (day, start, end), so reordering the data class properties
        // would silently swap values here.
        return ChatHours(day, start, end)
    }

    override fun toJson(writer: JsonWriter, value: ChatHours?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // 1) "day"
        writer.name("day")
        stringAdapter.toJson(writer, value.day)

        // 2) "start"
        writer.name("start")
        stringAdapter.toJson(writer, value.start)

        // 3) "end"
        writer.name("end")
        stringAdapter.toJson(writer, value.end)

        writer.endObject()
    }

    /**
     * 31 equals 21 for "GeneratedJsonAdapter(", plus 9 for "ChatHours", plus 1 for ')'.
     */
    override fun toString(): String =
        StringBuilder(31).append("GeneratedJsonAdapter(").append("ChatHours").append(')').toString()
}
