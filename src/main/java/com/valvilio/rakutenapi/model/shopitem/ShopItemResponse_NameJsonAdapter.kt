/*
 * Reads and writes ShopItemResponse.Name as a JSON object with one "value" key. The string itself
 * goes through the adapter Moshi supplies for String. fromJson keeps the key in a local and builds
 * the Name only after the object closes. toJson writes that key followed by the string.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopItemResponse_NameJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopItemResponse.Name>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String>

  init {
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "value")
  }

  /**
   * Capacity 43 is the exact length of the result: 21 characters of prefix, 21 for
   * ShopItemResponse.Name and the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("ShopItemResponse.Name").append(')')
  }

  override fun fromJson(reader: JsonReader): ShopItemResponse.Name {
    reader.beginObject()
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
    return ShopItemResponse.Name(
      value = value_,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShopItemResponse.Name?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
