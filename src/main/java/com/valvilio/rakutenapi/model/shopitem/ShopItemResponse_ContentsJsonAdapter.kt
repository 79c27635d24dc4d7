/*
 * Converts ShopItemResponse.Contents, which holds a single optional string under the key "value",
 * to and from JSON; every other key is skipped.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse.Contents

public class ShopItemResponse_ContentsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Contents>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  override fun toString(): String = "GeneratedJsonAdapter(ShopItemResponse.Contents)"

  override fun fromJson(reader: JsonReader): Contents {
    // The local value_ is passed to the constructor's value parameter; the value_ parameter of
    // toJson is a different variable, the Contents itself.
    var value_: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      0 -> value_ = stringAdapter.fromJson(reader)
      else -> Unit
      }
    }
    reader.endObject()
    // Both {} and {"other":1} give a Contents whose value is null, because only the "value" key is
    // read.
    return Contents(
       `value` = value_
    )
  }

  override fun toJson(writer: JsonWriter, value_: Contents?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.`value`)
    writer.endObject()
  }
}
