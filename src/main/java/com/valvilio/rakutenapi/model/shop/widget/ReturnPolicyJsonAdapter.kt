/*
 * Converts a ReturnPolicy to and from a JSON object with the keys type, content, deviceType and
 * contentMultiLang. The three string fields share one Moshi string adapter, and the multilingual
 * content uses an RAMultiLang adapter. Both adapters are looked up once, when this adapter is
 * constructed. fromJson stores values in local variables as the keys arrive and builds the
 * ReturnPolicy after endObject, so missing keys stay null. toJson writes all four keys in a fixed
 * order.
 */
package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.valvilio.rakutenapi.model.RAMultiLang

class ReturnPolicyJsonAdapter(moshi: Moshi) : JsonAdapter<ReturnPolicy>() {
    /**
     * selectName returns indices 0 to 3 in this order, so the list must stay aligned with the
     * branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("type", "content", "deviceType", "contentMultiLang")
    /**
     * The same string adapter reads and writes type, content and deviceType.
     */
    val stringAdapter: JsonAdapter<String?> =  moshi.adapter<String?>(String::class.java, emptySet(), "type")
    val contentMultiLangAdapter: JsonAdapter<RAMultiLang?> =  moshi.adapter<RAMultiLang?>(
        RAMultiLang::class.java,
                emptySet(), "contentMultiLang"
            )

    override fun fromJson(reader: JsonReader): ReturnPolicy {
        var type: String? = null
        var content: String? = null
        var deviceType: String? = null
        var contentMultiLang: RAMultiLang? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the last value wins. An unknown key returns -1, and skipName
            // followed by skipValue removes the name and its value.
            when (reader.selectName(options)) {
                0 -> type = this.stringAdapter.fromJson(reader)
                1 -> content = this.stringAdapter.fromJson(reader)
                2 -> deviceType = this.stringAdapter.fromJson(reader)
                3 -> contentMultiLang = this.contentMultiLangAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReturnPolicy(
            type,
            content,
            deviceType,
            contentMultiLang
        )
    }

    override fun toJson(writer: JsonWriter, value: ReturnPolicy?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("content")
        this.stringAdapter.toJson(writer, value.content)
        writer.name("deviceType")
        this.stringAdapter.toJson(writer, value.deviceType)
        writer.name("contentMultiLang")
        this.contentMultiLangAdapter.toJson(writer, value.contentMultiLang)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the label's length: 20 for the prefix, 12 for ReturnPolicy and 2 for the brackets.
        return buildString(34) { append("GeneratedJsonAdapter(ReturnPolicy)") }
    }
}
