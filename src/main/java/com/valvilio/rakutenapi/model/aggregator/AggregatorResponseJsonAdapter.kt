/*
 * Reads and writes the top-level AggregatorResponse, whose "body", "status" and "message" keys are
 * all optional and nullable. Decoding fills local variables while looping over the object's names
 * in any order, then builds the response from them. Absent keys and JSON nulls both end up as
 * null. The body is delegated to the Moshi adapter for Body. Both strings share one string
 * adapter.
 */
package com.valvilio.rakutenapi.model.aggregator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AggregatorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AggregatorResponse>() {
    /**
     * Positions 0, 1 and 2 match the when branches below, so reordering these names means
     * renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body", "status", "message")

    /**
     * Typed as nullable, and no null check follows its use, so "body": null is accepted.
     */
    private val bodyAdapter: JsonAdapter<AggregatorResponse.Body?> = moshi.adapter(AggregatorResponse.Body::class.java, emptySet(), "body")

    /**
     * Used for both status and message, since both are nullable strings.
     */
    private val statusAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): AggregatorResponse {
        var body: AggregatorResponse.Body? = null
        var status: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike the required fields in other adapters, there is no unexpectedNull or
                    // missingProperty check, so {} decodes to an object with all three fields
                    // null.
                    body = bodyAdapter.fromJson(reader)
                }
                1 -> {
                    status = statusAdapter.fromJson(reader)
                }
                2 -> {
                    // message reuses the string adapter; there is no separate adapter field for
                    // it.
                    message = statusAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are dropped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"status":"ok","extra":1} gives body null, status "ok" and message null;
        // iterating that result yields nothing.
        return AggregatorResponse(
                body = body,
                status = status,
                message = message
        )
    }

    override fun toJson(writer: JsonWriter, value_: AggregatorResponse?) {
        if (value_ == null) {
            // A null response object is rejected; nullSafe() is needed to write one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three names are written in this fixed order whatever order they were read in, with
        // null fields passed to their adapters as null.
        writer.name("body")
        bodyAdapter.toJson(writer, value_.body)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("message")
        statusAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AggregatorResponse)"
}
