/*
 * Reads and writes ChatGetChatChannelRequest as a JSON object with two keys. fromJson dispatches
 * each key, by its index in the options table, to either a list-of-strings adapter or a string
 * adapter. It skips unknown keys and builds the request after endObject. toJson emits both keys in
 * table order.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class ChatGetChatChannelRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChatGetChatChannelRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chatChannelDocIds", "rakutenMemberId")

  /**
   * Built from a parameterized List<String> type so that Moshi can resolve an adapter for the
   * element type, which List::class.java alone would lose to erasure.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "chatChannelDocIds")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "rakutenMemberId")

  override fun fromJson(reader: JsonReader): ChatGetChatChannelRequest {
    var chatChannelDocIds: List<String>? = null
    var rakutenMemberId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          chatChannelDocIds = listOfStringAdapter.fromJson(reader)
        }
        1 -> {
          rakutenMemberId = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName must consume it before
          // skipValue discards its value, or the reader would be out of step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys stay null and nothing is validated, so an empty JSON object yields a request
    // whose fields are both null.
    return ChatGetChatChannelRequest(
        chatChannelDocIds = chatChannelDocIds,
        rakutenMemberId = rakutenMemberId
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatGetChatChannelRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chatChannelDocIds")
    listOfStringAdapter.toJson(writer, value_.chatChannelDocIds)

    writer.name("rakutenMemberId")
    stringAdapter.toJson(writer, value_.rakutenMemberId)

    writer.endObject()
  }

  /**
   * 47 = 21 for GeneratedJsonAdapter( + 25 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ChatGetChatChannelRequest").append(')')
      }
}
