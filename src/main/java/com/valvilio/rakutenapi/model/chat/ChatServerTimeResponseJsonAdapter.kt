/*
 * Converts ChatServerTimeResponse to and from JSON. Three Moshi adapters cover its string, long
 * and boolean values. fromJson matches each key against a fixed name table, fills nullable locals
 * and skips unknown keys before building the object. toJson writes all five names in table order.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter implementation for [ChatServerTimeResponse].
 */
class ChatServerTimeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChatServerTimeResponse>() {

    /**
     * Positions 0 to 4 returned by selectName are the branch numbers in fromJson. Any change here
     * must be mirrored there.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "timestamp",
            "success",
            "message",
            "data"
        )

    /**
     * Serves id, message and data. "id" is only the label Moshi uses when reporting lookup errors.
     */
    val stringAdapter : JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )

    /**
     * The boxed Long type lets a JSON null decode to null instead of failing.
     */
    val longAdapter : JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "timestamp"
        )

    val booleanAdapter : JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "success"
        )

    /**
     * beginObject requires the next token to be an object, so a top-level JSON null or array makes
     * the read fail.
     */
    override fun fromJson(reader: JsonReader): ChatServerTimeResponse {
        var id: String?          = null
        var timestamp: Long?          = null
        var success: Boolean?         = null
        var message: String?          = null
        var data: String?             = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id         = stringAdapter .fromJson(reader)   // "id"
                1 -> timestamp  = longAdapter   .fromJson(reader)   // "timestamp"
                2 -> success    = booleanAdapter.fromJson(reader)   // "success"
                3 -> message    = stringAdapter .fromJson(reader)   // "message"
                // data goes through the string adapter, so a JSON number or object in that key
                // fails the read rather than being converted.
                4 -> data       = stringAdapter .fromJson(reader)   // "data"
                -1 -> {
                    // Ignore unknown properties
                    reader.skipName()
                    // skipName consumes the unmatched key, then skipValue drops its whole value.
                    reader.skipValue()
                }
            }
        }
        // endObject is reached only after hasNext is false, so every key, known or not, has been
        // consumed by then.
        reader.endObject()

        return ChatServerTimeResponse(
            id        = id,
            timestamp = timestamp,
            success   = success,
            message   = message,
            data      = data
        )
    }

    /**
     * Rejects a null value outright. Callers writing a possibly-null response need nullSafe().
     * Null properties are still passed to their adapters.
     */
    override fun toJson(writer: JsonWriter, value: ChatServerTimeResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // 1) "id"
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        // 2) "timestamp"
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)

        // 3) "success"
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)

        // 4) "message"
        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        // 5) "data"
        writer.name("data")
        stringAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    /**
     * 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for "ChatServerTimeResponse" and
     * 1 for ')'.
     */
    override fun toString(): String =
        StringBuilder(44).append("GeneratedJsonAdapter(").append("ChatServerTimeResponse").append(')').toString()
}
