/*
 * Converts CampaignFindErrorResponse to and from JSON with Moshi, handing each field to either a
 * nullable list-of-strings adapter or a nullable Int adapter, both built once in the constructor.
 * Reading matches known keys by index and skips any others. A field missing from the input stays
 * null, and a repeated key keeps its last value. Writing names both fields in a fixed order and
 * passes their values, null or not, to the field adapters.
 */
package com.valvilio.rakutenapi.model.campaignfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class CampaignFindErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CampaignFindErrorResponse>() {
  /**
   * Each name's index here is what selectName returns, so 0 selects message and 1 selects status
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "status")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "message")

  /**
   * javaObjectType selects the boxed Integer type, so status can hold null instead of a primitive
   * zero.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  public override fun fromJson(reader: JsonReader): CampaignFindErrorResponse {
    reader.beginObject()
    var message: List<String>? = null
    var status: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the reader would sit mid-entry when
          // selectName runs for the next key.
          reader.skipValue()
        }
        0 -> message = nullableListOfStringAdapter.fromJson(reader)
        1 -> status = nullableIntAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    return CampaignFindErrorResponse(
        message = message,
        status = status
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: CampaignFindErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableListOfStringAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CampaignFindErrorResponse").append(')') }
}
