/*
 * Reads and writes BrowsingHistoryDeleteParams as a JSON object with a single items array.
 * fromJson hands the array to a list adapter that Moshi builds for List<Item> and skips any other
 * key. It requires items to be present and non-null, though an empty array is accepted. toJson
 * writes only that one key.
 */
package com.valvilio.rakutenapi.model.browsinghistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class BrowsingHistoryDeleteParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrowsingHistoryDeleteParams>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Passing the parameterized List<Item> type makes Moshi supply its collection adapter, which
   * converts each element with an adapter for Item.
   */
  @JvmField
  public val itemsAdapter: JsonAdapter<List<Item>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Item::class.java), emptySet(), "items")

  public override fun toString(): String =
      "GeneratedJsonAdapter(BrowsingHistoryDeleteParams)"

  public override fun fromJson(reader: JsonReader): BrowsingHistoryDeleteParams {
    var items: List<Item>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> items = this.itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} fails here with missingProperty, while {"items":[]} yields an empty list.
    return BrowsingHistoryDeleteParams(items = items ?: throw Util.missingProperty("items", "items", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: BrowsingHistoryDeleteParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    this.itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
