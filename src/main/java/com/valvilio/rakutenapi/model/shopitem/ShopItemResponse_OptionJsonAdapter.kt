/*
 * Converts ShopItemResponse.Option to and from a JSON object holding "action", a string, and
 * "name", which goes to the adapter Moshi resolves for RAMultiLang. Both adapters are fetched once
 * in init and reused on every call. fromJson fills locals while it scans the keys and builds the
 * Option at the end, so a key absent from the input leaves that property null.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopItemResponse_OptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopItemResponse.Option>() {
  /**
   * Position matters: "action" is index 0 and "name" index 1 in the when of fromJson. Reordering
   * this list without changing those branches would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "name")

  private val stringAdapter: JsonAdapter<String>

  private val nullableRAMultiLangAdapter: JsonAdapter<RAMultiLang>

  init {
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "action")
    nullableRAMultiLangAdapter = moshi.adapter(RAMultiLang::class.java, emptySet(), "name")
  }

  /**
   * Capacity 45 matches the text: 21 prefix characters, 23 for ShopItemResponse.Option and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("ShopItemResponse.Option").append(')')
  }

  override fun fromJson(reader: JsonReader): ShopItemResponse.Option {
    reader.beginObject()
    var action: String? = null
    var `name`: RAMultiLang? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> action = stringAdapter.fromJson(reader)
        1 -> `name` = nullableRAMultiLangAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShopItemResponse.Option(
      action = action,
      name = `name`,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShopItemResponse.Option?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("name")
    nullableRAMultiLangAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
