/*
 * Moshi adapter that reads and writes ScreenNameData as a JSON object with one screen_name key.
 * fromJson matches each key against the prebuilt options and decodes the value with Moshi's String
 * adapter. toJson always writes the key and passes the value to that same adapter.
 */
package com.valvilio.shopping.common.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ScreenNameDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScreenNameData>() {

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("ScreenNameData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ScreenNameData {
        reader.beginObject()
        var screen_name: String? = null
        while(reader.hasNext()) {
            // selectName returns 0 for screen_name and -1 for any other key, whose name and value
            // are skipped. A missing key leaves screen_name null, and a repeated key keeps its
            // last value.
            when (reader.selectName(options)) {
                0 -> screen_name = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ScreenNameData(
            screen_name = screen_name
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScreenNameData?) {
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("screen_name")
        stringAdapter.toJson(writer, value_.screen_name)
        writer.endObject()
    }

    private val options: JsonReader.Options = JsonReader.Options.of("screen_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(), "screen_name")
}
