/*
 * Converts AggregatorResponse.Request to and from a JSON object with optional "data" and "error"
 * keys, each parsed by its own nested adapter from Moshi. Nothing here is required: an absent key
 * and an explicit null both leave the field null, and the Request is built from whatever was
 * found.
 */
package com.valvilio.rakutenapi.model.aggregator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AggregatorResponse_RequestJsonAdapter(moshi: Moshi) : JsonAdapter<AggregatorResponse.Request>() {

    private val options = JsonReader.Options.of("data", "error")
    private val dataAdapter = moshi.adapter<AggregatorResponse.Data>(AggregatorResponse.Data::class.java, emptySet(), "data")
    private val errorAdapter = moshi.adapter<AggregatorResponse.Error>(AggregatorResponse.Error::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): AggregatorResponse.Request {
        var data: AggregatorResponse.Data? = null
        var error: AggregatorResponse.Error? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index != 0) {
                if (index != 1) { 
                    if (index != -1) continue else {
                        reader.skipName()
                        reader.skipValue()
                        continue 
                    }
                }
                // There is no null check here, so {"error":null} and an object with no error key
                // both give a null error.
                error = errorAdapter.fromJson(reader)
                continue
            }
            data = dataAdapter.fromJson(reader)
        }
        reader.endObject()
        // {} yields Request(null, null), and an object holding both keys keeps both values.
        return AggregatorResponse.Request(data, error)
    }

    override fun toJson(writer: JsonWriter, value: AggregatorResponse.Request?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("data")
        // Both names are written even when the matching field is null, and the nested adapter then
        // receives that null.
        dataAdapter.toJson(writer, value.data)
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${"AggregatorResponse.Request"})"
}
