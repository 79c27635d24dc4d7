/*
 * Converts ShopItemResponse, a wrapper around a single ShopItem, to and from JSON by handing the
 * nested object to the ShopItem adapter that Moshi supplies at construction; every other key is
 * skipped.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.valvilio.rakutenapi.model.common.ShopItem

public class ShopItemResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopItemResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shopItem")

  private val shopItemAdapter: JsonAdapter<ShopItem> = moshi.adapter(ShopItem::class.java,
      emptySet(), "shopItem")

  override fun toString(): String = "GeneratedJsonAdapter(ShopItemResponse)"

  override fun fromJson(reader: JsonReader): ShopItemResponse {
    var shopItem: ShopItem? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      // shopItem is required: a JSON null fails here with unexpectedNull, while an object without
      // the key reaches the constructor call and fails with missingProperty, so {} is rejected.
      0 -> shopItem = shopItemAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("shopItem", "shopItem", reader)
      else -> Unit
      }
    }
    reader.endObject()
    return ShopItemResponse(
       shopItem = shopItem ?: throw Util.missingProperty("shopItem", "shopItem", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShopItemResponse?) {
    // A null root value is refused; callers must wrap the adapter with nullSafe() to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shopItem")
    shopItemAdapter.toJson(writer, value_.shopItem)
    writer.endObject()
  }
}
