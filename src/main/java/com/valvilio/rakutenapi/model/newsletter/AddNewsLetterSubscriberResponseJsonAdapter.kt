/*
 * Converts AddNewsLetterSubscriberResponse to and from a JSON object with four optional keys.
 * status is a boxed Int, message is a list of strings, and both identifiers use one shared String
 * adapter. Unlike the request adapters, no key is required and no null is rejected, so a missing
 * key and an explicit null both leave the field null.
 */
package com.valvilio.rakutenapi.model.newsletter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AddNewsLetterSubscriberResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddNewsLetterSubscriberResponse>() {

  private val options: JsonReader.Options =
    JsonReader.Options.of("status", "message", "subscriberId", "subscriptionId")

  /**
   * javaObjectType asks for the boxed Integer, so a null status can be read and written.
   */
  private val intAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "message")

  /**
   * This adapter serves both subscriberId and subscriptionId; the last argument only names the
   * field for the lookup.
   */
  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "subscriberId")

  override fun fromJson(reader: JsonReader): AddNewsLetterSubscriberResponse {
    reader.beginObject()
    var status: Int? = null
    var message: List<String>? = null
    var subscriberId: String? = null
    var subscriptionId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys outside options are skipped with their values, so extra fields in a response are
          // ignored.
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          status = intAdapter.fromJson(reader)
        }
        1 -> {
          message = listOfStringAdapter.fromJson(reader)
        }
        2 -> {
          subscriberId = stringAdapter.fromJson(reader)
        }
        3 -> {
          subscriptionId = stringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Every argument may be null, so this step cannot fail on absent keys; an empty object yields
    // all four fields as null.
    return AddNewsLetterSubscriberResponse(status = status, message = message, subscriberId =
        subscriberId, subscriptionId = subscriptionId)
  }

  override fun toJson(writer: JsonWriter, value: AddNewsLetterSubscriberResponse?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // All four names are written in fixed order even for null values; whether a null pair appears
    // in the output then depends on the writer's null handling.
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("message")
    listOfStringAdapter.toJson(writer, value.message)
    writer.name("subscriberId")
    stringAdapter.toJson(writer, value.subscriberId)
    writer.name("subscriptionId")
    stringAdapter.toJson(writer, value.subscriptionId)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(53) {
        append("GeneratedJsonAdapter(").append("AddNewsLetterSubscriberResponse").append(')')
      }
}
