/*
 * Converts ShopItemResponse.Title to and from a JSON object carrying one "value" string. It has
 * the same shape as the Name adapter: one options entry, one String delegate, and a Title built
 * only after the whole object has been read.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopItemResponse_TitleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopItemResponse.Title>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String>

  init {
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "value")
  }

  /**
   * 44 = 21 prefix characters + 22 for ShopItemResponse.Title + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("ShopItemResponse.Title").append(')')
  }

  override fun fromJson(reader: JsonReader): ShopItemResponse.Title {
    reader.beginObject()
    // Stays null when "value" is absent; if "value" repeats, the last one read is kept.
    var value_: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value_ = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShopItemResponse.Title(
      value = value_,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShopItemResponse.Title?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
