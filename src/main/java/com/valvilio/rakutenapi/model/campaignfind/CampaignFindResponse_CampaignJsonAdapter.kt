/*
 * Reads and writes a CampaignFindResponse.Campaign as a JSON object with Moshi. The constructor
 * asks the supplied Moshi once for one delegate adapter per distinct field type, and both
 * directions reuse these delegates. fromJson matches each incoming key against a fixed options
 * table, hands the value to the delegate for that field's type and builds the Campaign only after
 * the closing brace. toJson writes the same keys back in the same order. Every field is nullable,
 * so no key is required and no default is ever filled in.
 */
package com.valvilio.rakutenapi.model.campaignfind

import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.common.CampaignParameters
import com.valvilio.rakutenapi.model.common.Discount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CampaignFindResponse_CampaignJsonAdapter(moshi: Moshi): JsonAdapter<CampaignFindResponse.Campaign>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the numbered
   * branches in fromJson. Inserting a key in the middle would shift every later branch. For
   * example "mallId" is position 9 and "tagIds" is 21.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appliedTarget", "campaignId",
      "campaignRules", "campaignType", "discount", "exclusions", "itemIds", "liveEndTime",
      "liveStartTime", "mallId", "name", "parameters", "campaignUrl", "productPageTag",
      "searchResultTag", "description", "inactiveTime", "minimumSpend", "shopShippingMethodIds",
      "shippingMethodIds", "shopIds", "tagIds")

  /**
   * One String? adapter serves every plain string field, because the delegate depends only on the
   * type; "appliedTarget" is simply the first field that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appliedTarget")

  private val nullableListOfCampaignRuleAdapter:
      JsonAdapter<List<CampaignFindResponse.Campaign.CampaignRule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CampaignFindResponse.Campaign.CampaignRule::class.java),
      emptySet(), "campaignRules")

  private val nullableDiscountAdapter: JsonAdapter<Discount?> = moshi.adapter(Discount::class.java,
      emptySet(), "discount")

  private val nullableListOfExclusionAdapter:
      JsonAdapter<List<CampaignFindResponse.Campaign.Exclusion>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CampaignFindResponse.Campaign.Exclusion::class.java),
      emptySet(), "exclusions")

  /**
   * Shared by itemIds, shopShippingMethodIds, shippingMethodIds, shopIds and tagIds, since all
   * five are lists of strings.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "itemIds")

  /**
   * Shared by name, productPageTag, searchResultTag and description.
   */
  private val nullableRAMultiLangAdapter: JsonAdapter<RAMultiLang?> =
      moshi.adapter(RAMultiLang::class.java, emptySet(), "name")

  private val nullableCampaignParametersAdapter: JsonAdapter<CampaignParameters?> =
      moshi.adapter(CampaignParameters::class.java, emptySet(), "parameters")

  override fun fromJson(reader: JsonReader): CampaignFindResponse.Campaign {
    // Every local starts as null and stays null when its key is absent, so a missing key and an
    // explicit JSON null give the same Campaign field.
    var appliedTarget: String? = null
    var campaignId: String? = null
    var campaignRules: List<CampaignFindResponse.Campaign.CampaignRule>? = null
    var campaignType: String? = null
    var discount: Discount? = null
    var exclusions: List<CampaignFindResponse.Campaign.Exclusion>? = null
    var itemIds: List<String>? = null
    var liveEndTime: String? = null
    var liveStartTime: String? = null
    var mallId: String? = null
    var name: RAMultiLang? = null
    var parameters: CampaignParameters? = null
    var campaignUrl: String? = null
    var productPageTag: RAMultiLang? = null
    var searchResultTag: RAMultiLang? = null
    var description: RAMultiLang? = null
    var inactiveTime: String? = null
    var minimumSpend: String? = null
    var shopShippingMethodIds: List<String>? = null
    var shippingMethodIds: List<String>? = null
    var shopIds: List<String>? = null
    var tagIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value wins, because each branch simply reassigns its
      // local.
      when (reader.selectName(options)) {
        0 -> appliedTarget = nullableStringAdapter.fromJson(reader)
        1 -> campaignId = nullableStringAdapter.fromJson(reader)
        2 -> campaignRules = nullableListOfCampaignRuleAdapter.fromJson(reader)
        3 -> campaignType = nullableStringAdapter.fromJson(reader)
        4 -> discount = nullableDiscountAdapter.fromJson(reader)
        5 -> exclusions = nullableListOfExclusionAdapter.fromJson(reader)
        6 -> itemIds = nullableListOfStringAdapter.fromJson(reader)
        7 -> liveEndTime = nullableStringAdapter.fromJson(reader)
        8 -> liveStartTime = nullableStringAdapter.fromJson(reader)
        9 -> mallId = nullableStringAdapter.fromJson(reader)
        10 -> name = nullableRAMultiLangAdapter.fromJson(reader)
        11 -> parameters = nullableCampaignParametersAdapter.fromJson(reader)
        12 -> campaignUrl = nullableStringAdapter.fromJson(reader)
        13 -> productPageTag = nullableRAMultiLangAdapter.fromJson(reader)
        14 -> searchResultTag = nullableRAMultiLangAdapter.fromJson(reader)
        15 -> description = nullableRAMultiLangAdapter.fromJson(reader)
        16 -> inactiveTime = nullableStringAdapter.fromJson(reader)
        17 -> minimumSpend = nullableStringAdapter.fromJson(reader)
        18 -> shopShippingMethodIds = nullableListOfStringAdapter.fromJson(reader)
        19 -> shippingMethodIds = nullableListOfStringAdapter.fromJson(reader)
        20 -> shopIds = nullableListOfStringAdapter.fromJson(reader)
        21 -> tagIds = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // For a key outside the table, selectName gives -1 and leaves the name unread, so the
          // name is skipped before its value. For {"mallId":"x","foo":1}, mallId lands in branch
          // 9, and foo is discarded together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    // Closing the object here leaves the reader just past this Campaign, so a caller such as a
    // list adapter can go on to the next element.
    reader.endObject()
    // Unknown keys are not kept, so reading a Campaign and writing it back drops them.
    return CampaignFindResponse.Campaign(
        appliedTarget = appliedTarget,
        campaignId = campaignId,
        campaignRules = campaignRules,
        campaignType = campaignType,
        discount = discount,
        exclusions = exclusions,
        itemIds = itemIds,
        liveEndTime = liveEndTime,
        liveStartTime = liveStartTime,
        mallId = mallId,
        name = name,
        parameters = parameters,
        campaignUrl = campaignUrl,
        productPageTag = productPageTag,
        searchResultTag = searchResultTag,
        description = description,
        inactiveTime = inactiveTime,
        minimumSpend = minimumSpend,
        shopShippingMethodIds = shopShippingMethodIds,
        shippingMethodIds = shippingMethodIds,
        shopIds = shopIds,
        tagIds = tagIds
    )
  }

  override fun toJson(writer: JsonWriter, value: CampaignFindResponse.Campaign?) {
    // Only a non-null Campaign can be written; a null value throws instead of producing JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All 22 keys are written in table order even when a value is null. Whether a null then
    // appears in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("appliedTarget")
    nullableStringAdapter.toJson(writer, value.appliedTarget)
    writer.name("campaignId")
    nullableStringAdapter.toJson(writer, value.campaignId)
    writer.name("campaignRules")
    nullableListOfCampaignRuleAdapter.toJson(writer, value.campaignRules)
    writer.name("campaignType")
    nullableStringAdapter.toJson(writer, value.campaignType)
    writer.name("discount")
    nullableDiscountAdapter.toJson(writer, value.discount)
    writer.name("exclusions")
    nullableListOfExclusionAdapter.toJson(writer, value.exclusions)
    writer.name("itemIds")
    nullableListOfStringAdapter.toJson(writer, value.itemIds)
    writer.name("liveEndTime")
    nullableStringAdapter.toJson(writer, value.liveEndTime)
    writer.name("liveStartTime")
    nullableStringAdapter.toJson(writer, value.liveStartTime)
    writer.name("mallId")
    nullableStringAdapter.toJson(writer, value.mallId)
    writer.name("name")
    nullableRAMultiLangAdapter.toJson(writer, value.name)
    writer.name("parameters")
    nullableCampaignParametersAdapter.toJson(writer, value.parameters)
    writer.name("campaignUrl")
    nullableStringAdapter.toJson(writer, value.campaignUrl)
    writer.name("productPageTag")
    nullableRAMultiLangAdapter.toJson(writer, value.productPageTag)
    writer.name("searchResultTag")
    nullableRAMultiLangAdapter.toJson(writer, value.searchResultTag)
    writer.name("description")
    nullableRAMultiLangAdapter.toJson(writer, value.description)
    writer.name("inactiveTime")
    nullableStringAdapter.toJson(writer, value.inactiveTime)
    writer.name("minimumSpend")
    nullableStringAdapter.toJson(writer, value.minimumSpend)
    writer.name("shopShippingMethodIds")
    nullableListOfStringAdapter.toJson(writer, value.shopShippingMethodIds)
    writer.name("shippingMethodIds")
    nullableListOfStringAdapter.toJson(writer, value.shippingMethodIds)
    writer.name("shopIds")
    nullableListOfStringAdapter.toJson(writer, value.shopIds)
    writer.name("tagIds")
    nullableListOfStringAdapter.toJson(writer, value.tagIds)
    writer.endObject()
  }


  override fun toString(): String {
    // Capacity 51 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 29
    // for "CampaignFindResponse.Campaign" and 1 for the closing bracket.
    return buildString(51) {
      append("GeneratedJsonAdapter(").append("CampaignFindResponse.Campaign").append(')')
    }
  }
}
