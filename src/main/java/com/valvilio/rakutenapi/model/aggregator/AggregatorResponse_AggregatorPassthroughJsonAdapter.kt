/*
 * Reads and writes AggregatorResponse.AggregatorPassthrough, a JSON object whose required
 * "responses" key holds a list of Response. Elements are converted by an adapter from the given
 * Moshi, which, per the note on Response, has to be supplied there. fromJson skips unknown keys
 * and enforces presence and non-null of the list. toJson writes the list back under the same key.
 */
package com.valvilio.rakutenapi.model.aggregator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class AggregatorResponse_AggregatorPassthroughJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AggregatorResponse.AggregatorPassthrough>() {
    /**
     * "responses" is index 0; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("responses")

    /**
     * List<Response> is built as a parameterized type, so Moshi resolves a list adapter that uses
     * its Response adapter for each element.
     */
    private val responsesAdapter: JsonAdapter<List<AggregatorResponse.Response>> = moshi.adapter<List<AggregatorResponse.Response>>(Types.newParameterizedType(List::class.java, AggregatorResponse.Response::class.java), emptySet(), "responses")

    override fun fromJson(reader: JsonReader): AggregatorResponse.AggregatorPassthrough {
        // Null after the loop signals that the key was absent.
        var responses: List<AggregatorResponse.Response>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // "responses": null fails here with unexpectedNull; an empty array [] is
                    // accepted and yields an empty list.
                    responses = responsesAdapter.fromJson(reader) ?: throw unexpectedNull("responses", "responses", reader)
                }
                -1 -> {
                    // Skipping name and value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key fails with missingProperty, so a passthrough without responses never
        // reaches AggregatorResponse's iterator.
        return AggregatorResponse.AggregatorPassthrough(
                responses = responses ?: throw missingProperty("responses", "responses", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AggregatorResponse.AggregatorPassthrough?) {
        // Rejects null; nullSafe() wraps the adapter to permit it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responses")
        responsesAdapter.toJson(writer, value_.responses)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AggregatorResponse.AggregatorPassthrough)"
}
