/*
 * Converts ClickToCopyData to and from a JSON object with one value key. fromJson skips every
 * other key and leaves value null when the key is missing. toJson throws on a null object and
 * writes the field through Moshi's String adapter.
 */
package com.valvilio.shopping.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ClickToCopyDataJsonAdapter(moshi: Moshi) : JsonAdapter<ClickToCopyData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "value")

    /**
     * Capacity 37 is the exact length: 21 characters for the prefix, 15 for ClickToCopyData and 1
     * for the closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ClickToCopyData").append(')')
    }

    public override fun fromJson(reader: JsonReader): ClickToCopyData {
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for the value key and -1 for any other name. Other names are
            // skipped together with their values, so nested objects are consumed whole.
            when (reader.selectName(options)) {
                0 -> value = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ClickToCopyData(
            value = value
        )
    }

    public override fun toJson(writer: JsonWriter, value: ClickToCopyData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
