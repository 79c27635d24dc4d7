/*
 * Moshi adapter that converts a JSON object to and from a CartResult. Key names are matched
 * through a prebuilt options table, and each value is handed to a per-field delegate adapter taken
 * from the Moshi instance at construction. Reading is lenient: a missing key leaves its field null
 * and an unknown key is skipped. Writing always emits all four names in a fixed order.
 */
package com.valvilio.rakutenapi.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class CartResultJsonAdapter(
  moshi: Moshi,
): JsonAdapter<CartResult>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "status", "shopperId",
      "shopCarts")

  /**
   * Typed as Any, so message keeps whatever JSON shape arrives, such as a string, number, map or
   * list.
   */
  private val messageAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "message")

  private val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  private val shopperIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shopperId")

  private val shopCartsAdapter: JsonAdapter<List<ShopCart>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShopCart::class.java), emptySet(),
      "shopCarts")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("CartResult").append(')') }

  /**
   * When a key appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): CartResult {
    var message: Any? = null
    var status: Int? = null
    var shopperId: String? = null
    var shopCarts: List<ShopCart>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = messageAdapter.fromJson(reader)
        1 -> status = statusAdapter.fromJson(reader)
        2 -> shopperId = shopperIdAdapter.fromJson(reader)
        3 -> shopCarts = shopCartsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CartResult(
        message = message,
        status = status,
        shopperId = shopperId,
        shopCarts = shopCarts,
    )
  }

  /**
   * Null field values are passed to the delegates as they are, so whether a null field is written
   * out depends on the writer's null settings.
   */
  override fun toJson(writer: JsonWriter, value_: CartResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.name("shopperId")
    shopperIdAdapter.toJson(writer, value_.shopperId)
    writer.name("shopCarts")
    shopCartsAdapter.toJson(writer, value_.shopCarts)
    writer.endObject()
  }
}
