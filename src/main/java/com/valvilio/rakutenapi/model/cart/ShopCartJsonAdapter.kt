/*
 * Moshi adapter that converts a ShopCart to and from a JSON object with "shopId" and "items". Each
 * CartItem in the list is handled by whatever adapter Moshi supplies for that type. Absent keys
 * give null fields, unknown keys are skipped, and writing emits both names.
 */
package com.valvilio.rakutenapi.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ShopCartJsonAdapter(
  moshi: Moshi,
): JsonAdapter<ShopCart>() {
  /**
   * The index of each name here must match the when branches in fromJson, where 0 is shopId and 1
   * is items.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shopId", "items")

  private val shopIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "shopId")

  private val itemsAdapter: JsonAdapter<List<CartItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CartItem::class.java), emptySet(),
      "items")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ShopCart").append(')') }

  /**
   * A JSON null and a missing key both leave the field null, because neither case is rejected.
   */
  override fun fromJson(reader: JsonReader): ShopCart {
    var shopId: String? = null
    var items: List<CartItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> shopId = shopIdAdapter.fromJson(reader)
        1 -> items = itemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShopCart(
        shopId = shopId,
        items = items,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShopCart?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shopId")
    shopIdAdapter.toJson(writer, value_.shopId)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
