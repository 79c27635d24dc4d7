/*
 * Converts ChatData to and from a JSON object by hand. fromJson walks the object's keys, matches
 * each one against a fixed name table, fills local variables, and builds the object once the JSON
 * object closes. toJson writes all three keys in a fixed order. One shared string adapter handles
 * every field, and keys missing from the table are skipped.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class ChatDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChatData>() {
  /**
   * selectName returns the position of the matched key in this list, so the when branches below
   * depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chatUserId", "chatUserToken", "signUpTime")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "chatUserId")

  override fun fromJson(reader: JsonReader): ChatData {
    var chatUserId: String? = null
    var chatUserToken: String? = null
    var signUpTime: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          chatUserId = stringAdapter.fromJson(reader)
        }
        1 -> {
          chatUserToken = stringAdapter.fromJson(reader)
        }
        2 -> {
          signUpTime = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the input leaves its field null, and a repeated key keeps the last value
    // read.
    return ChatData(
        chatUserId = chatUserId,
        chatUserToken = chatUserToken,
        signUpTime = signUpTime
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chatUserId")
    stringAdapter.toJson(writer, value_.chatUserId)

    writer.name("chatUserToken")
    stringAdapter.toJson(writer, value_.chatUserToken)

    writer.name("signUpTime")
    stringAdapter.toJson(writer, value_.signUpTime)

    writer.endObject()
  }

  /**
   * Capacity 30 is the exact length of GeneratedJsonAdapter(ChatData): 21 + 8 + 1 characters.
   */
  override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("ChatData").append(')')
      }
}
