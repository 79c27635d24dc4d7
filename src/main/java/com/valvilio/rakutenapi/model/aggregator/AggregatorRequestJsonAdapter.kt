/*
 * Reads and writes AggregatorRequest as a JSON object with the single key "features", handing the
 * nested value to the Moshi adapter for Features. Unknown keys are skipped on read, and a null or
 * absent "features" fails because the property has no default.
 */
package com.valvilio.rakutenapi.model.aggregator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AggregatorRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AggregatorRequest>() {
    /**
     * selectName returns 0 for "features" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("features")

    private val featuresAdapter: JsonAdapter<AggregatorRequest.Features> =
        moshi.adapter(
            AggregatorRequest.Features::class.java,
            emptySet(),
            "features",
        )

    override fun fromJson(reader: JsonReader): AggregatorRequest {
        var features: AggregatorRequest.Features? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once; if the key appears twice, the last value wins.
                0 ->
                    features = featuresAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("features", "features", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the end without "features" throws missingProperty, since there is nothing to
        // fall back on.
        return AggregatorRequest(
            features = features ?: throw Util.missingProperty("features", "features", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AggregatorRequest?) {
        // A null root is refused rather than written as JSON null.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("features")
        featuresAdapter.toJson(writer, value_.features)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AggregatorRequest").append(')')
    }
}
