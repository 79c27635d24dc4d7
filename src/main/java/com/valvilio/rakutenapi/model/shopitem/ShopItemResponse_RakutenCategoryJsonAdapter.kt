/*
 * Reads and writes ShopItemResponse.RakutenCategory as a JSON object whose only recognised key,
 * rakutenCategoryId, is decoded through Moshi's adapter for the boxed Int.
 * Int::class.javaObjectType requests java.lang.Integer rather than primitive int, matching the
 * property's Int? type.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopItemResponse_RakutenCategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopItemResponse.RakutenCategory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rakutenCategoryId")

  private val nullableIntAdapter: JsonAdapter<Int?>

  init {
    nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "rakutenCategoryId")
  }

  /**
   * 54 = 21 prefix characters + 32 for ShopItemResponse.RakutenCategory + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("ShopItemResponse.RakutenCategory").append(')')
  }

  override fun fromJson(reader: JsonReader): ShopItemResponse.RakutenCategory {
    reader.beginObject()
    var rakutenCategoryId: Int? = null
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options. skipName then skipValue discard the name
      // and its whole value, nested structures included, so extra keys do not break the parse.
      when (reader.selectName(options)) {
        0 -> rakutenCategoryId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShopItemResponse.RakutenCategory(
      rakutenCategoryId = rakutenCategoryId,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShopItemResponse.RakutenCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rakutenCategoryId")
    nullableIntAdapter.toJson(writer, value_.rakutenCategoryId)
    writer.endObject()
  }
}
