/*
 * Reads and writes AddOnErrorResponse as a JSON object with the keys message and status. fromJson
 * collects the two known keys into locals, skips any other key and then builds the response.
 * toJson rejects null and then writes both keys in order.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class AddOnErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddOnErrorResponse>() {
    /**
     * Index 0 is message and index 1 is status, which matches the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "status")

    private val messageAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "message")

    private val statusAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    @Suppress("PropertyName", "NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): AddOnErrorResponse {
        // An absent key leaves its local null, and a repeated key keeps its last value.
        var message: List<String>? = null
        var status: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = messageAdapter.fromJson(reader)
                1 -> status = statusAdapter.fromJson(reader)
                // Unknown key: skip it together with its value
                -1 -> {
                    // The unmatched name is still pending after selectName, so the name and then
                    // its value are skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddOnErrorResponse(message, status)
    }

    @Suppress("PropertyName", "NAME_SHADOWING")
    override fun toJson(writer: JsonWriter, value: AddOnErrorResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)

        writer.name("status")
        statusAdapter.toJson(writer, value.status)

        writer.endObject()
    }

    /**
     * 40 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 18 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AddOnErrorResponse")
        append(')')
    }
}
