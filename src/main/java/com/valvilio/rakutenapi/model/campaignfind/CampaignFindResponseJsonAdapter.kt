/*
 * Converts CampaignFindResponse to and from JSON with Moshi by streaming the top-level object key
 * by key. It delegates the campaigns list and the status number to adapters that it fetches once
 * in the constructor. Reading accepts keys in any order and skips unknown ones, and writing names
 * both keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.campaignfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CampaignFindResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CampaignFindResponse>() {
  /**
   * The position of each name fixes the index that selectName returns, so "campaigns" is 0 and
   * "status" is 1, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("campaigns",
      "status")

  private val nullableListOfCampaignAdapter:
      JsonAdapter<List<CampaignFindResponse.Campaign?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CampaignFindResponse.Campaign::class.java), emptySet(), "campaigns")

  /**
   * The boxed Integer class lets this adapter return null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): CampaignFindResponse {
    // A key missing from the input leaves its property null, and a repeated key keeps the later
    // value.
    var campaigns: List<CampaignFindResponse.Campaign?>? = null
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> campaigns = nullableListOfCampaignAdapter.fromJson(reader)
        1 -> status = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well so that the reader sits at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CampaignFindResponse(
        campaigns = campaigns,
        status = status
    )
  }

  /**
   * Only non-null values are written, so callers that need null must wrap the adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: CampaignFindResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaigns")
    nullableListOfCampaignAdapter.toJson(writer, value.campaigns)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  /**
   * The label is built with an initial capacity of 42 characters.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("CampaignFindResponse").append(')')
  }
}
