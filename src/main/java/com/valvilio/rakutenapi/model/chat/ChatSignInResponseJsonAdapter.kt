/*
 * Converts ChatSignInResponse to and from JSON with Moshi's streaming reader and writer. The
 * constructor fetches one adapter per value type from the given Moshi, and both directions hand
 * each field to those adapters. Reading matches keys against a prebuilt option table and fills
 * local variables before building the result. Writing emits the six keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatSignInResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatSignInResponse>() {
    /**
     * The position of each key here is the index that selectName returns, so this list and the
     * when branches in fromJson must be reordered together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "timestamp",
        "success",
        "message",
        "code",
        "data"
    )

    /**
     * This adapter is shared by id and message; the last argument names only the first of them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Passing the boxed Long type gets Moshi's null-tolerant adapter, so a JSON null yields null
     * instead of failing.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "timestamp"
    )

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "success"
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "code"
    )

    private val chatDataAdapter: JsonAdapter<ChatData?> = moshi.adapter(
        ChatData::class.java,
        emptySet(),
        "data"
    )

    /**
     * A missing key leaves its field null, and a repeated key keeps its last value. Example:
     * {"id":"a","extra":1,"code":5} gives id "a", code 5 and four nulls.
     */
    override fun fromJson(reader: JsonReader): ChatSignInResponse {
        var id: String? = null
        var timestamp: Long? = null
        var success: Boolean? = null
        var message: String? = null
        var code: Int? = null
        var data: ChatData? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> timestamp = longAdapter.fromJson(reader)
                2 -> success = booleanAdapter.fromJson(reader)
                3 -> message = stringAdapter.fromJson(reader)
                4 -> code = intAdapter.fromJson(reader)
                5 -> data = chatDataAdapter.fromJson(reader)
                -1 -> {
                    // Index -1 means the key is not in options; consuming both name and value
                    // keeps the loop on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ChatSignInResponse(
            id = id,
            timestamp = timestamp,
            success = success,
            message = message,
            code = code,
            data = data
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ChatSignInResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Null fields are written as JSON null; the writer's serializeNulls setting decides
        // whether their names appear.
        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)

        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("code")
        intAdapter.toJson(writer, value_.code)

        writer.name("data")
        chatDataAdapter.toJson(writer, value_.data)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ChatSignInResponse)"
}
