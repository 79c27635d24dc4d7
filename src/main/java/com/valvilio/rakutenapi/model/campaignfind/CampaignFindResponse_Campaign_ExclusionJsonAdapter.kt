/*
 * Converts a campaign's Exclusion, a list of ids plus a type string, to and from a JSON object
 * with Moshi. fromJson fills the two fields from the keys it recognises and skips any other key,
 * and toJson writes both keys in the same order. Either field may be null.
 */
package com.valvilio.rakutenapi.model.campaignfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CampaignFindResponse_Campaign_ExclusionJsonAdapter(moshi: Moshi):
    JsonAdapter<CampaignFindResponse.Campaign.Exclusion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("exclusionIds", "exclusionType")

  /**
   * The declared element type String? lets single ids inside the list be null. The delegate itself
   * is requested for a plain list of String.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "exclusionIds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "exclusionType")

  override fun fromJson(reader: JsonReader): CampaignFindResponse.Campaign.Exclusion {
    var exclusionIds: List<String?>? = null
    var exclusionType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Branch numbers follow the options table: exclusionIds is 0, exclusionType is 1, and any
        // other key gives -1.
        0 -> exclusionIds = nullableListOfNullableStringAdapter.fromJson(reader)
        1 -> exclusionType = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // The unmatched name is still unread after selectName, so it is skipped first and then
          // its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return CampaignFindResponse.Campaign.Exclusion(
        exclusionIds = exclusionIds,
        exclusionType = exclusionType
    )
  }

  override fun toJson(writer: JsonWriter, value: CampaignFindResponse.Campaign.Exclusion?) {
    // A null Exclusion cannot be written directly; it throws instead of producing JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Both keys are written even when their values are null, and the writer's serializeNulls
    // setting decides whether those nulls are emitted.
    writer.beginObject()
    writer.name("exclusionIds")
    nullableListOfNullableStringAdapter.toJson(writer, value.exclusionIds)
    writer.name("exclusionType")
    nullableStringAdapter.toJson(writer, value.exclusionType)
    writer.endObject()
  }


  override fun toString(): String {
    // Capacity 61 is the exact length of the result: 21 for the prefix, 39 for
    // "CampaignFindResponse.Campaign.Exclusion" and 1 for the bracket.
    return buildString(61) {
      append("GeneratedJsonAdapter(").append("CampaignFindResponse.Campaign.Exclusion").append(')')    }
  }
}
