/*
 * Converts AggregatorResponse.Data to and from a JSON object with the single required key
 * "aggregatorPassthrough". Its contents are read and written by an AggregatorPassthrough adapter
 * looked up from Moshi when this adapter is built. Unknown keys are skipped on read, and toJson
 * throws on a null Data instead of writing JSON null.
 */
package com.valvilio.rakutenapi.model.aggregator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AggregatorResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<AggregatorResponse.Data>() {

    private val options = JsonReader.Options.of("aggregatorPassthrough")
    /**
     * Resolved once per adapter instance, so every fromJson and toJson call reuses the same nested
     * adapter.
     */
    private val aggregatorPassthroughAdapter = moshi.adapter<AggregatorResponse.AggregatorPassthrough>(AggregatorResponse.AggregatorPassthrough::class.java, emptySet(), "aggregatorPassthrough")

    override fun fromJson(reader: JsonReader): AggregatorResponse.Data {
        var aggregatorPassthrough: AggregatorResponse.AggregatorPassthrough? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index != 0) {
                if (index != -1) continue
                reader.skipName()
                reader.skipValue()
                continue
            }
            // An explicit JSON null throws here at once, while a key that never appears is caught
            // after the loop.
            aggregatorPassthrough = aggregatorPassthroughAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("aggregatorPassthrough", "aggregatorPassthrough", reader)
        }
        reader.endObject()
        // For the input {"other":1}, the unknown key is skipped and aggregatorPassthrough stays
        // null, so this throws a missing-property error.
        val aggregatorPassthroughLocal = aggregatorPassthrough ?: throw Util.missingProperty("aggregatorPassthrough", "aggregatorPassthrough", reader)
        return AggregatorResponse.Data(aggregatorPassthroughLocal)
    }

    override fun toJson(writer: JsonWriter, value: AggregatorResponse.Data?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("aggregatorPassthrough")
        aggregatorPassthroughAdapter.toJson(writer, value.aggregatorPassthrough)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${"AggregatorResponse.Data"})"
}
