/*
 * Decodes and encodes ChatGetChatChannelResponse as a six-key JSON object. Each primitive field
 * goes through a boxed-type adapter so that it can hold null. The string adapter is shared by id
 * and message. The data list is delegated to whatever adapter Moshi supplies for
 * ChatChannelEncryptData elements. fromJson collects values in locals and constructs the response
 * only after the object closes, while toJson writes the keys in the order of the options table.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class ChatGetChatChannelResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChatGetChatChannelResponse>() {
  /**
   * Positions 0 to 5 here are the branch numbers in fromJson, so inserting a name shifts every
   * later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "timestamp", "success", "message", "code", "data")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
    "id")

  /**
   * javaObjectType requests the boxed java.lang.Long adapter, which matches the nullable Long?
   * field instead of primitive long.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
    "timestamp")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
    "success")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

  private val listOfChatChannelDataChatChannelDataAdapter:
      JsonAdapter<List<ChatChannelEncryptData>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ChatChannelEncryptData::class.java), emptySet(), "data")

  override fun fromJson(reader: JsonReader): ChatGetChatChannelResponse {
    var id: String? = null
    var timestamp: Long? = null
    var success: Boolean? = null
    var message: String? = null
    var code: Int? = null
    var data: List<ChatChannelEncryptData>? = null

    reader.beginObject()
    // A key sent twice keeps its last value, and a missing key leaves its field null, since
    // nothing here checks for required keys.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
        }
        1 -> {
          timestamp = longAdapter.fromJson(reader)
        }
        2 -> {
          success = booleanAdapter.fromJson(reader)
        }
        3 -> {
          message = stringAdapter.fromJson(reader)
        }
        4 -> {
          code = intAdapter.fromJson(reader)
        }
        5 -> {
          data = listOfChatChannelDataChatChannelDataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChatGetChatChannelResponse(
        id = id,
        timestamp = timestamp,
        success = success,
        message = message,
        code = code,
        data = data
    )
  }

  /**
   * Null fields are still passed to their adapters, and whether they appear as JSON null or drop
   * out depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ChatGetChatChannelResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)

    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)

    writer.name("success")
    booleanAdapter.toJson(writer, value_.success)

    writer.name("message")
    stringAdapter.toJson(writer, value_.message)

    writer.name("code")
    intAdapter.toJson(writer, value_.code)

    writer.name("data")
    listOfChatChannelDataChatChannelDataAdapter.toJson(writer, value_.data)

    writer.endObject()
  }

  /**
   * 48 = 21 + 26 + 1, the exact length of GeneratedJsonAdapter(ChatGetChatChannelResponse).
   */
  override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ChatGetChatChannelResponse").append(')')
      }
}
