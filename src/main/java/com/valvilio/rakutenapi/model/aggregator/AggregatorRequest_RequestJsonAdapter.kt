/*
 * Reads and writes AggregatorRequest.Request as a JSON object with one required key, "params".
 * Decoding that value is delegated to whatever adapter the given Moshi returns for
 * AggregatorRequest.Params. Unknown keys are skipped, and the Request is constructed only after
 * the whole object has been read. toJson writes the single "params" key.
 */
package com.valvilio.rakutenapi.model.aggregator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class AggregatorRequest_RequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AggregatorRequest.Request>() {
    /**
     * "params" is index 0; every other name yields -1 from selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("params")

    /**
     * Nested Params decoding goes through the Moshi lookup, so its own required-field rules apply
     * inside this object.
     */
    private val paramsAdapter: JsonAdapter<AggregatorRequest.Params> = moshi.adapter(AggregatorRequest.Params::class.java, emptySet(), "params")

    override fun fromJson(reader: JsonReader): AggregatorRequest.Request {
        var params: AggregatorRequest.Params? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "params": null throws unexpectedNull, but an absent key throws
                    // missingProperty at construction; for a duplicate key the last one is kept.
                    params = paramsAdapter.fromJson(reader) ?: throw unexpectedNull("params", "params", reader)
                }
                -1 -> {
                    // Both the name and its value must be skipped, or the reader would be left
                    // mid-pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AggregatorRequest.Request(
                params = params ?: throw missingProperty("params", "params", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AggregatorRequest.Request?) {
        // Non-null only; use nullSafe() to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("params")
        paramsAdapter.toJson(writer, value_.params)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AggregatorRequest.Request)"
}
