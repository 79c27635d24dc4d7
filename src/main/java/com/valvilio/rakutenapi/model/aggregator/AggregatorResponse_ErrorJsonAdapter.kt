/*
 * Maps AggregatorResponse.Error to and from a JSON object in which the "code" key fills code and
 * the "error" key fills the message property. Both values go through one shared String adapter and
 * both are required and non-null on read. toJson writes them in the order code, then error.
 */
package com.valvilio.rakutenapi.model.aggregator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AggregatorResponse_ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<AggregatorResponse.Error>() {

    /**
     * Index 0 is "code" and index 1 is "error"; the nested ifs in fromJson branch on these
     * indexes.
     */
    private val options = JsonReader.Options.of("code", "error")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): AggregatorResponse.Error {
        var code: String? = null
        var message: String? = null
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
                // Index 1 lands here: the JSON key "error" becomes the Kotlin message, and the
                // error names both so that a failure points at the right field.
                message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "error", reader)
                continue
            }
            code = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("code", "code", reader)
        }
        reader.endObject()
        val codeRes = code ?: throw Util.missingProperty("code", "code", reader)
        // Code is checked first, so if both keys are absent the missing property reported is code;
        // {"code":"E1","error":"bad"} yields Error("E1", "bad").
        val msgRes = message ?: throw Util.missingProperty("message", "error", reader)
        return AggregatorResponse.Error(codeRes, msgRes)
    }

    override fun toJson(writer: JsonWriter, value: AggregatorResponse.Error?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("error")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${"AggregatorResponse.Error"})"
}
