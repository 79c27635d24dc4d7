/*
 * Converts the ItemDimension object between JSON and ShopItemResponse.ItemDimension with Moshi,
 * carrying a unit code plus width, height and length. All four values are strings, so nothing is
 * converted here; Moshi's string reading also accepts a JSON number and returns its text, so
 * "width": 12 arrives as "12". fromJson collects the keys in any order, and toJson writes them
 * back in the fixed order unitCode, width, height, length.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopItemResponse_ItemDimensionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopItemResponse.ItemDimension>() {
    /**
     * Positions 0 to 3 match the when branches; inserting a name mid-list would shift every later
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unitCode", "width", "height",
        "length")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "unitCode")
    /**
     * The dimensions are independent: any subset may be present, and each missing one stays null
     * with no default unit.
     */
    override fun fromJson(reader: JsonReader): ShopItemResponse.ItemDimension? {
        var unitCode: String? = null
        var width: String? = null
        var height: String? = null
        var length: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> unitCode = stringAdapter.fromJson(reader)
                1 -> width = stringAdapter.fromJson(reader)
                2 -> height = stringAdapter.fromJson(reader)
                3 -> length = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopItemResponse.ItemDimension(
            unitCode = unitCode,
            width = width,
            height = height,
            length = length
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopItemResponse.ItemDimension?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unitCode")
        stringAdapter.toJson(writer, value_.unitCode)
        writer.name("width")
        stringAdapter.toJson(writer, value_.width)
        writer.name("height")
        stringAdapter.toJson(writer, value_.height)
        writer.name("length")
        stringAdapter.toJson(writer, value_.length)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopItemResponse.ItemDimension)"
}
