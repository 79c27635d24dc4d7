/*
 * Reads and writes ChatData with Moshi. fromJson matches each JSON key against a prebuilt option
 * list, skips unknown keys, and builds the object from whatever fields were present, leaving the
 * rest null. toJson writes the three fields in a fixed order through one shared String adapter and
 * rejects a null ChatData.
 */
package com.valvilio.shopping.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatDataJsonAdapter(moshi: Moshi) : JsonAdapter<ChatData>() {
    /**
     * The order here fixes the indices selectName returns: 0 for shopUrl, 1 for
     * indicationOrderNumber, 2 for baseSku.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shopUrl", "indicationOrderNumber",
        "baseSku")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "shopUrl")

    /**
     * Capacity 30 is the exact output length: 21 characters for the prefix, 8 for ChatData and 1
     * for the closing parenthesis.
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ChatData").append(')')
    }

    public override fun fromJson(reader: JsonReader): ChatData {
        var shopUrl: String? = null
        var indicationOrderNumber: String? = null
        var baseSku: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> shopUrl = stringAdapter.fromJson(reader)
                1 -> indicationOrderNumber = stringAdapter.fromJson(reader)
                2 -> baseSku = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatData(
            shopUrl = shopUrl,
            indicationOrderNumber = indicationOrderNumber,
            baseSku = baseSku
        )
    }

    public override fun toJson(writer: JsonWriter, value: ChatData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopUrl")
        stringAdapter.toJson(writer, value.shopUrl)
        writer.name("indicationOrderNumber")
        stringAdapter.toJson(writer, value.indicationOrderNumber)
        writer.name("baseSku")
        stringAdapter.toJson(writer, value.baseSku)
        writer.endObject()
    }
}
