/*
 * Converts ChatChannelCreateResponse to and from JSON with six optional keys. Each key's index in
 * options picks a branch in fromJson, which hands the value to the matching typed adapter. id and
 * message share one String adapter, and data goes to the ChatChannelEncryptData adapter. No key is
 * required, so a missing key or an explicit null leaves that property null. toJson writes all six
 * keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatChannelCreateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatChannelCreateResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "timestamp", "success", "message", "code", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Looking up the boxed Long, Boolean and Integer classes lets a JSON null come back as null
     * instead of failing, as a primitive adapter would.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "timestamp")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    private val encryptDataAdapter: JsonAdapter<ChatChannelEncryptData> =
        moshi.adapter(ChatChannelEncryptData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ChatChannelCreateResponse {
        reader.beginObject()
        var id: String? = null
        var timestamp: Long? = null
        var success: Boolean? = null
        var message: String? = null
        var code: Int? = null
        var data: ChatChannelEncryptData? = null

        while (reader.hasNext()) {
            // Example: {"code":200,"extra":1} takes branch 4 for code and -1 for extra, which
            // gives code 200 and leaves every other property null.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> timestamp = longAdapter.fromJson(reader)
                2 -> success = booleanAdapter.fromJson(reader)
                3 -> message = stringAdapter.fromJson(reader)
                4 -> code = integerAdapter.fromJson(reader)
                5 -> data = encryptDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatChannelCreateResponse(
            id = id,
            timestamp = timestamp,
            success = success,
            message = message,
            code = code,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatChannelCreateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("code")
        integerAdapter.toJson(writer, value.code)
        writer.name("data")
        encryptDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, shown when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ChatChannelCreateResponse)"
    }
}
