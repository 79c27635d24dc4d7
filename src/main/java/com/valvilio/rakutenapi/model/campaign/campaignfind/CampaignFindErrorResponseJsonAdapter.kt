/*
 * Converts CampaignFindErrorResponse to and from JSON with Moshi. Reading matches each object key
 * against a fixed name table and hands the value to that field's adapter. Writing passes both
 * fields to the same adapters in a fixed order.
 */
package com.valvilio.rakutenapi.model.campaign.campaignfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class CampaignFindErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CampaignFindErrorResponse>() {
  /**
   * The index of each name drives the selectName branches below: 0 is message and 1 is status, so
   * reordering these names would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "status")

  private val messageAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "message")

  private val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

  override public fun fromJson(reader: JsonReader): CampaignFindErrorResponse {
    var message: List<String>? = null
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = messageAdapter.fromJson(reader)
        1 -> status = statusAdapter.fromJson(reader)
        -1 -> {
          // Keys not in options are consumed, name and then value, so the reader stays on the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves its local null, and a repeated key keeps the last value read.
    return CampaignFindErrorResponse(
      message = message,
      status = status,
    )
  }

  override public fun toJson(writer: JsonWriter, value: CampaignFindErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    messageAdapter.toJson(writer, value.message)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter").append('(').append("CampaignFindErrorResponse").append(')')
  }
}
