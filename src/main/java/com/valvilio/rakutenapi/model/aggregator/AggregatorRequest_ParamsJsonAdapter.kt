/*
 * Reads and writes AggregatorRequest.Params as a JSON object whose one required key, "requests",
 * holds a list of BffRequest. The list and its elements are handled by an adapter obtained from
 * the Moshi passed in. fromJson accepts its keys in any order and skips unknown ones. It builds
 * Params only after the object closes. toJson writes that single key back.
 */
package com.valvilio.rakutenapi.model.aggregator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AggregatorRequest_ParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AggregatorRequest.Params>() {
    /**
     * Index 0 of these options is "requests"; selectName returns -1 for any other name, which
     * drives the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requests")

    /**
     * Resolved once, at construction, so every call converts BffRequest elements with whatever
     * adapter this Moshi supplies for them.
     */
    private val requestsAdapter: JsonAdapter<List<AggregatorRequest.BffRequest>> = moshi.adapter<List<AggregatorRequest.BffRequest>>(
        Types.newParameterizedType(
            List::class.java,
            AggregatorRequest.BffRequest::class.java
        ),
        emptySet(),
        "requests"
    )

    override fun fromJson(reader: JsonReader): AggregatorRequest.Params {
        // Stays null until the key is read, so null after the loop means the key never appeared.
        var requests: List<AggregatorRequest.BffRequest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails at once with unexpectedNull, while an absent key
                    // fails later with missingProperty; if the key repeats, the last value wins.
                    requests = requestsAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "requests", "requests", reader)
                }
                -1 -> {
                    // The unknown name and its whole value are skipped, so
                    // {"requests":[],"extra":{"a":1}} still parses.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AggregatorRequest.Params(
            requests = requests ?: throw missingProperty("requests", "requests", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AggregatorRequest.Params?) {
        if (value_ == null) {
            // Null input is rejected; wrapping with nullSafe() makes null write as JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requests")
        requestsAdapter.toJson(writer, value_.requests)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AggregatorRequest.Params)"
}
