/*
 * Reads and writes ChatGetShopInfoRequest as a one-key JSON object. The shopUrls value is passed
 * to a List<String> adapter, and any other key is discarded together with its value.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class ChatGetShopInfoRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChatGetShopInfoRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shopUrls")

  private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "shopUrls")

  override fun fromJson(reader: JsonReader): ChatGetShopInfoRequest {
    var shopUrls: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // With a single name in the table, selectName yields 0 for shopUrls or -1 for anything else,
      // so only these two branches can occur.
      when (reader.selectName(options)) {
        0 -> {
          shopUrls = listOfStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChatGetShopInfoRequest(
        shopUrls = shopUrls
    )
  }

  /**
   * A null request throws instead of writing JSON null, while a null shopUrls list is still passed
   * to the list adapter after its key is written.
   */
  override fun toJson(writer: JsonWriter, value_: ChatGetShopInfoRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shopUrls")
    listOfStringAdapter.toJson(writer, value_.shopUrls)

    writer.endObject()
  }

  /**
   * 44 = 21 + 22 + 1 characters, the exact length of the text built below.
   */
  override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ChatGetShopInfoRequest").append(')')
      }
}
