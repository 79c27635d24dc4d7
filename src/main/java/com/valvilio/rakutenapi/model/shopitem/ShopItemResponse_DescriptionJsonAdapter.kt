/*
 * Maps the Description object, a JSON object holding a single value string, to
 * ShopItemResponse.Description and back with Moshi.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopItemResponse_DescriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopItemResponse.Description>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "value")
    /**
     * An empty object or one lacking "value" returns a Description whose value is null; extra keys
     * are skipped, and a repeated "value" keeps the last one.
     */
    override fun fromJson(reader: JsonReader): ShopItemResponse.Description? {
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName left the unmatched name unread, so skipName and then skipValue
                    // drop the pair in that order.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopItemResponse.Description(
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopItemResponse.Description?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopItemResponse.Description)"
}
