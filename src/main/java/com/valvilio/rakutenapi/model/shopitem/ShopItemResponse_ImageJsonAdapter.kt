/*
 * Converts the Image object, an alt string and a location string, between JSON and
 * ShopItemResponse.Image with Moshi, reading and writing both fields through one shared string
 * adapter.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopItemResponse_ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopItemResponse.Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of("alt", "location")
    /**
     * One adapter serves both fields; the field name given is only the first field that uses it.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "alt")
    /**
     * For input {"location":"a.png","width":10} the loop sets location, skips width as an unknown
     * key, and returns an Image with alt null.
     */
    override fun fromJson(reader: JsonReader): ShopItemResponse.Image? {
        var alt: String? = null
        var location: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> alt = stringAdapter.fromJson(reader)
                1 -> location = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopItemResponse.Image(
            alt = alt,
            location = location
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopItemResponse.Image?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, in the order alt then location, whatever their values.
        writer.beginObject()
        writer.name("alt")
        stringAdapter.toJson(writer, value_.alt)
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopItemResponse.Image)"
}
