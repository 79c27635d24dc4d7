/*
 * Converts the ItemWeight object, a unit code and a value, between JSON and
 * ShopItemResponse.ItemWeight with Moshi, keeping both as strings and writing them back as
 * unitCode then value.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopItemResponse_ItemWeightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopItemResponse.ItemWeight>() {
    /**
     * "unitCode" maps to index 0 and "value" to 1; any other key returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unitCode", "value")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "unitCode")
    override fun fromJson(reader: JsonReader): ShopItemResponse.ItemWeight? {
        var unitCode: String? = null
        // The weight stays text, so {"unitCode":"kg","value":"1.5"} yields value "1.5" with no
        // numeric parsing.
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> unitCode = stringAdapter.fromJson(reader)
                1 -> value = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopItemResponse.ItemWeight(
            unitCode = unitCode,
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopItemResponse.ItemWeight?) {
        if (value_ == null) {
            // Writing a null ItemWeight throws; nullable use goes through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unitCode")
        stringAdapter.toJson(writer, value_.unitCode)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopItemResponse.ItemWeight)"
}
