/*
 * Converts a campaign's CampaignRule to and from a four-key JSON object with Moshi. fromJson
 * routes each key through the options table to a per-type delegate and builds the rule once the
 * object ends. toJson writes the four keys back in table order. All four fields are nullable, and
 * fromJson skips any key outside the table.
 */
package com.valvilio.rakutenapi.model.campaignfind

import com.valvilio.rakutenapi.model.common.Discount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CampaignFindResponse_Campaign_CampaignRuleJsonAdapter(moshi: Moshi):
    JsonAdapter<CampaignFindResponse.Campaign.CampaignRule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("discount", "groupName",
      "maximumPurchaseQuantity", "minimumPurchaseQuantity")

  private val nullableDiscountAdapter: JsonAdapter<Discount?> = moshi.adapter(Discount::class.java,
      emptySet(), "discount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "groupName")

  /**
   * javaObjectType requests the adapter for the boxed Integer, which accepts JSON null.
   * Int::class.java would request the primitive int adapter, which does not accept null, so a null
   * quantity would fail to read.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maximumPurchaseQuantity")

  override fun fromJson(reader: JsonReader): CampaignFindResponse.Campaign.CampaignRule {
    var discount: Discount? = null
    var groupName: String? = null
    var maximumPurchaseQuantity: Int? = null
    var minimumPurchaseQuantity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys map by position: maximumPurchaseQuantity is 2 and minimumPurchaseQuantity is 3, and
      // both go through the same Int? adapter. A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> discount = nullableDiscountAdapter.fromJson(reader)
        1 -> groupName = nullableStringAdapter.fromJson(reader)
        2 -> maximumPurchaseQuantity = nullableIntAdapter.fromJson(reader)
        3 -> minimumPurchaseQuantity = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // An unmatched name is left unread by selectName, so it must be skipped before its
          // value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return CampaignFindResponse.Campaign.CampaignRule(
        discount = discount,
        groupName = groupName,
        maximumPurchaseQuantity = maximumPurchaseQuantity,
        minimumPurchaseQuantity = minimumPurchaseQuantity
    )
  }

  override fun toJson(writer: JsonWriter, value: CampaignFindResponse.Campaign.CampaignRule?) {
    // Writing a null rule throws rather than emitting JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("discount")
    nullableDiscountAdapter.toJson(writer, value.discount)
    writer.name("groupName")
    nullableStringAdapter.toJson(writer, value.groupName)
    writer.name("maximumPurchaseQuantity")
    // A null quantity is written as null, not as zero.
    nullableIntAdapter.toJson(writer, value.maximumPurchaseQuantity)
    writer.name("minimumPurchaseQuantity")
    nullableIntAdapter.toJson(writer, value.minimumPurchaseQuantity)
    writer.endObject()
  }


  override fun toString(): String {
    // Capacity 64 is the exact length of the result: 21 for the prefix, 42 for
    // "CampaignFindResponse.Campaign.CampaignRule" and 1 for the bracket.
    return buildString(64) {
      append("GeneratedJsonAdapter(").append("CampaignFindResponse.Campaign.CampaignRule").append(')')
    }
  }
}
