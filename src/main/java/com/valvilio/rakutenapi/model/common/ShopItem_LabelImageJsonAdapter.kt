package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopItem_LabelImageJsonAdapter(moshi: Moshi) : JsonAdapter<ShopItem.LabelImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location", "alt")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "location")

    override fun fromJson(reader: JsonReader): ShopItem.LabelImage? {
        var location: String? = null
        var alt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> location = stringAdapter.fromJson(reader)
                1 -> alt = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopItem.LabelImage(location, alt)
    }

    override fun toJson(writer: JsonWriter, value_: ShopItem.LabelImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("alt")
        stringAdapter.toJson(writer, value_.alt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopItem.LabelImage)"
}
