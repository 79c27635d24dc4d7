/*
 * Converts Item objects to and from JSON objects through Moshi, treating "platform", "shopId" and
 * "itemId" as nullable strings. Reading goes through the object's keys once, storing each matched
 * value in a local, and only builds Item after endObject. Writing always emits all three keys in a
 * fixed order.
 */
package com.valvilio.rakutenapi.model.browsinghistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

public class ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {
  /**
   * selectName returns the position in this list, so 0, 1 and 2 must keep lining up with platform,
   * shopId and itemId in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform", "shopId", "itemId")

  /**
   * One String adapter serves all three properties because they share the same nullable type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  public override fun fromJson(reader: JsonReader): Item {
    var platform: String? = null
    var shopId: String? = null
    var itemId: String? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> platform = stringAdapter.fromJson(reader)
        1 -> shopId = stringAdapter.fromJson(reader)
        2 -> itemId = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Any key absent from the input leaves its property null, so an empty object {} yields
    // Item(null, null, null).
    return Item(
        platform = platform,
        shopId = shopId,
        itemId = itemId
    )
  }

  public override fun toJson(writer: JsonWriter, value: Item?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("shopId")
    stringAdapter.toJson(writer, value.shopId)
    writer.name("itemId")
    stringAdapter.toJson(writer, value.itemId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Item").append(')') }
}
