/*
 * Reads and writes the ApiHeader object as JSON with two optional string keys, status and message,
 * which both go through one nullable String adapter. fromJson skips unknown keys and leaves any
 * absent key null, so an empty object yields ApiHeader(null, null). toJson always writes both
 * names, status first.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.valvilio.rakutenapi.model.searchv2.GspSearchV2ErrorResponse.ApiHeader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GspSearchV2ErrorResponse_ApiHeaderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiHeader>() {
    /**
     * Positions 0 and 1 must match the when branches in fromJson. Reordering these names without
     * the branches would swap status and message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

    /**
     * One adapter serves both fields because both are String?, so a JSON null reads as a null
     * value rather than failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    override fun fromJson(reader: JsonReader): ApiHeader {
        reader.beginObject()
        var status: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites its earlier value, so the last occurrence wins.
            when (reader.selectName(this@GspSearchV2ErrorResponse_ApiHeaderJsonAdapter.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = this@GspSearchV2ErrorResponse_ApiHeaderJsonAdapter.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    message = this@GspSearchV2ErrorResponse_ApiHeaderJsonAdapter.nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return ApiHeader(
            status = status,
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiHeader?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        this@GspSearchV2ErrorResponse_ApiHeaderJsonAdapter.nullableStringAdapter.toJson(writer,
                value_.status)
        writer.name("message")
        this@GspSearchV2ErrorResponse_ApiHeaderJsonAdapter.nullableStringAdapter.toJson(writer,
                value_.message)
        writer.endObject()
    }

    /**
     * Capacity 56 fits the result exactly: 21 characters for the prefix, 34 for the qualified name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(56) {
            append("GeneratedJsonAdapter(").append("GspSearchV2ErrorResponse.ApiHeader").append(')')
        }
}
