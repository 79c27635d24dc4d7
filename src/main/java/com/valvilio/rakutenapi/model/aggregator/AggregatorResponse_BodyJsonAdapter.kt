/*
 * Converts AggregatorResponse.Body to and from a JSON object whose only recognized key is
 * "request", passing its value to a Request adapter taken from the supplied Moshi. On read the key
 * must be present and non-null, and toJson always writes it.
 */
package com.valvilio.rakutenapi.model.aggregator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AggregatorResponse_BodyJsonAdapter(moshi: Moshi) : JsonAdapter<AggregatorResponse.Body>() {

    private val options = JsonReader.Options.of("request")
    private val requestAdapter = moshi.adapter<AggregatorResponse.Request>(AggregatorResponse.Request::class.java, emptySet(), "request")

    override fun fromJson(reader: JsonReader): AggregatorResponse.Body {
        var request: AggregatorResponse.Request? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "request" and -1 for any other name, which is skipped along
            // with its value; if the key repeats, the last value wins.
            val index = reader.selectName(options)
            if (index != 0) {
                if (index != -1) continue
                reader.skipName()
                reader.skipValue()
                continue
            }
            request = requestAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("request", "request", reader)
        }
        reader.endObject()
        // This check runs only after endObject, so an input such as {} fails here as a missing
        // property, not partway through the object.
        val requestLocal = request ?: throw Util.missingProperty("request", "request", reader)
        return AggregatorResponse.Body(requestLocal)
    }

    override fun toJson(writer: JsonWriter, value: AggregatorResponse.Body?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("request")
        requestAdapter.toJson(writer, value.request)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${"AggregatorResponse.Body"})"
}
