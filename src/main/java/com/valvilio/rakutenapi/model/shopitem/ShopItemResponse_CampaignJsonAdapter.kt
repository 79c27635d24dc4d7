/*
 * Converts ShopItemResponse.Campaign to and from a flat JSON object of 27 keys. fromJson reads
 * each recognised key into a local through the adapter for its type, leaves absent keys null,
 * skips unknown ones and passes all locals to the Campaign constructor by name. The adapters are
 * looked up from Moshi once, at construction, and fields of the same type share one: a single
 * stringAdapter serves every plain string field, and a single rAMultiLangAdapter serves all four
 * multilingual texts. toJson writes the same 27 keys in the same order as the options list.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.addon.AddonRules
import com.valvilio.rakutenapi.model.campaign.CampaignParameters
import com.valvilio.rakutenapi.model.campaign.CampaignRule
import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.rakutenapi.model.common.Discount
import com.valvilio.rakutenapi.model.common.Exclusion
import com.valvilio.rakutenapi.model.common.OdcRule
import com.valvilio.rakutenapi.model.common.PeriodicCampaign
import com.valvilio.rakutenapi.model.common.ShopItem
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse.Campaign

public class ShopItemResponse_CampaignJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Campaign>() {
  /**
   * A name's position here is the number used in the when of fromJson, from 0 for appliedTarget to
   * 26 for exclusions, so inserting or reordering a name shifts every later branch and both must
   * change together. The JSON key "odcRules" at index 22 feeds the property odcRule.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appliedTarget", "campaignId",
      "campaignType", "campaignUrl", "discount", "liveEndTime", "liveStartTime",
      "mallId", "name", "parameters", "shopIds", "inactiveTime", "shopShippingMethodIds",
      "periodicCampaigns", "shippingMethodIds", "productPageTag", "searchResultTag",
      "description", "shopItem", "tagIds", "itemIds", "minimumSpend", "odcRules",
      "categoryIds", "addonRules", "campaignRules", "exclusions")

  /**
   * Shared by appliedTarget, campaignId, campaignUrl, liveEndTime, liveStartTime, mallId,
   * inactiveTime and minimumSpend.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appliedTarget")

  private val campaignTypeAdapter: JsonAdapter<CampaignType> = moshi.adapter(CampaignType::class.java,
      emptySet(), "campaignType")

  private val discountAdapter: JsonAdapter<Discount> = moshi.adapter(Discount::class.java,
      emptySet(), "discount")

  /**
   * Shared by name, productPageTag, searchResultTag and description.
   */
  private val rAMultiLangAdapter: JsonAdapter<RAMultiLang> = moshi.adapter(RAMultiLang::class.java,
      emptySet(), "name")

  private val campaignParametersAdapter: JsonAdapter<CampaignParameters> =
      moshi.adapter(CampaignParameters::class.java, emptySet(), "parameters")

  /**
   * Types.newParameterizedType builds the runtime type List<String> so that Moshi can choose an
   * element adapter. This one adapter reads shopIds, shopShippingMethodIds, shippingMethodIds,
   * tagIds, itemIds and categoryIds.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "shopIds")

  private val nullableListOfPeriodicCampaignAdapter: JsonAdapter<List<PeriodicCampaign>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PeriodicCampaign::class.java),
      emptySet(),
      "periodicCampaigns")

  /**
   * The same ShopItem type that ShopItemResponse wraps, but here no presence or null check is made
   * on it.
   */
  private val shopItemAdapter: JsonAdapter<ShopItem> = moshi.adapter(ShopItem::class.java,
      emptySet(), "shopItem")

  /**
   * Looked up under the label "odcRule", while the JSON key it reads and writes is "odcRules".
   */
  private val nullableOdcRuleAdapter: JsonAdapter<OdcRule?> = moshi.adapter(OdcRule::class.java,
      emptySet(), "odcRule")

  private val addonRulesAdapter: JsonAdapter<AddonRules> = moshi.adapter(AddonRules::class.java,
      emptySet(), "addonRules")

  private val nullableListOfCampaignRuleAdapter: JsonAdapter<List<CampaignRule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CampaignRule::class.java),
      emptySet(), "campaignRules")

  private val nullableListOfExclusionAdapter: JsonAdapter<List<Exclusion>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Exclusion::class.java),
      emptySet(), "exclusions")

  override fun toString(): String = "GeneratedJsonAdapter(ShopItemResponse.Campaign)"

  /**
   * Unlike ShopItemQueryParams, no key here is checked for presence, so an empty object {} yields
   * a Campaign whose 27 properties are all null.
   */
  override fun fromJson(reader: JsonReader): Campaign {
    var appliedTarget: String? = null
    var campaignId: String? = null
    var campaignType: CampaignType? = null
    var campaignUrl: String? = null
    var discount: Discount? = null
    var liveEndTime: String? = null
    var liveStartTime: String? = null
    var mallId: String? = null
    var name: RAMultiLang? = null
    var parameters: CampaignParameters? = null
    var shopIds: List<String>? = null
    var inactiveTime: String? = null
    var shopShippingMethodIds: List<String>? = null
    var periodicCampaigns: List<PeriodicCampaign>? = null
    var shippingMethodIds: List<String>? = null
    var productPageTag: RAMultiLang? = null
    var searchResultTag: RAMultiLang? = null
    var description: RAMultiLang? = null
    var shopItem: ShopItem? = null
    var tagIds: List<String>? = null
    var itemIds: List<String>? = null
    var minimumSpend: String? = null
    var odcRule: OdcRule? = null
    var categoryIds: List<String>? = null
    var addonRules: AddonRules? = null
    var campaignRules: List<CampaignRule>? = null
    var exclusions: List<Exclusion>? = null
    reader.beginObject()

    // Keys may arrive in any order, and a repeated key overwrites the earlier value, so the last
    // occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // An unknown key is consumed together with its whole value, nested arrays and objects
        // included, which leaves the reader positioned on the next name.
        reader.skipName()
        reader.skipValue()
      }
      0 -> appliedTarget = stringAdapter.fromJson(reader)
      1 -> campaignId = stringAdapter.fromJson(reader)
      2 -> campaignType = campaignTypeAdapter.fromJson(reader)
      3 -> campaignUrl = stringAdapter.fromJson(reader)
      4 -> discount = discountAdapter.fromJson(reader)
      5 -> liveEndTime = stringAdapter.fromJson(reader)
      6 -> liveStartTime = stringAdapter.fromJson(reader)
      7 -> mallId = stringAdapter.fromJson(reader)
      8 -> name = rAMultiLangAdapter.fromJson(reader)
      9 -> parameters = campaignParametersAdapter.fromJson(reader)
      10 -> shopIds = nullableListOfStringAdapter.fromJson(reader)
      11 -> inactiveTime = stringAdapter.fromJson(reader)
      12 -> shopShippingMethodIds = nullableListOfStringAdapter.fromJson(reader)
      13 -> periodicCampaigns = nullableListOfPeriodicCampaignAdapter.fromJson(reader)
      14 -> shippingMethodIds = nullableListOfStringAdapter.fromJson(reader)
      15 -> productPageTag = rAMultiLangAdapter.fromJson(reader)
      16 -> searchResultTag = rAMultiLangAdapter.fromJson(reader)
      17 -> description = rAMultiLangAdapter.fromJson(reader)
      18 -> shopItem = shopItemAdapter.fromJson(reader)
      19 -> tagIds = nullableListOfStringAdapter.fromJson(reader)
      20 -> itemIds = nullableListOfStringAdapter.fromJson(reader)
      21 -> minimumSpend = stringAdapter.fromJson(reader)
      // Index 22 corresponds to the JSON name "odcRules", so input such as {"odcRules": {...}} is
      // stored in the singular odcRule property.
      22 -> odcRule = nullableOdcRuleAdapter.fromJson(reader)
      23 -> categoryIds = nullableListOfStringAdapter.fromJson(reader)
      24 -> addonRules = addonRulesAdapter.fromJson(reader)
      25 -> campaignRules = nullableListOfCampaignRuleAdapter.fromJson(reader)
      26 -> exclusions = nullableListOfExclusionAdapter.fromJson(reader)
      else -> Unit
      }
    }
    reader.endObject()
    // Arguments are passed by name, so their order here need not match the order of the
    // constructor's parameters.
    return Campaign(
       appliedTarget = appliedTarget,
       campaignId = campaignId,
       campaignType = campaignType,
       campaignUrl = campaignUrl,
       discount = discount,
       liveEndTime = liveEndTime,
       liveStartTime = liveStartTime,
       mallId = mallId,
       name = name,
       parameters = parameters,
       shopIds = shopIds,
       inactiveTime = inactiveTime,
       shopShippingMethodIds = shopShippingMethodIds,
       periodicCampaigns = periodicCampaigns,
       shippingMethodIds = shippingMethodIds,
       productPageTag = productPageTag,
       searchResultTag = searchResultTag,
       description = description,
       shopItem = shopItem,
       tagIds = tagIds,
       itemIds = itemIds,
       minimumSpend = minimumSpend,
       odcRule = odcRule,
       categoryIds = categoryIds,
       addonRules = addonRules,
       campaignRules = campaignRules,
       exclusions = exclusions
    )
  }

  override fun toJson(writer: JsonWriter, value_: Campaign?) {
    // A null Campaign itself is refused; wrapping this adapter with nullSafe() is the way to write
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in options order, so reading with fromJson and then writing with toJson
    // keeps every known key but drops any key that was skipped as unknown.
    writer.beginObject()
    writer.name("appliedTarget")
    stringAdapter.toJson(writer, value_.appliedTarget)
    writer.name("campaignId")
    stringAdapter.toJson(writer, value_.campaignId)
    writer.name("campaignType")
    campaignTypeAdapter.toJson(writer, value_.campaignType)
    writer.name("campaignUrl")
    stringAdapter.toJson(writer, value_.campaignUrl)
    writer.name("discount")
    discountAdapter.toJson(writer, value_.discount)
    writer.name("liveEndTime")
    stringAdapter.toJson(writer, value_.liveEndTime)
    writer.name("liveStartTime")
    stringAdapter.toJson(writer, value_.liveStartTime)
    writer.name("mallId")
    stringAdapter.toJson(writer, value_.mallId)
    writer.name("name")
    rAMultiLangAdapter.toJson(writer, value_.name)
    writer.name("parameters")
    campaignParametersAdapter.toJson(writer, value_.parameters)
    writer.name("shopIds")
    nullableListOfStringAdapter.toJson(writer, value_.shopIds)
    writer.name("inactiveTime")
    stringAdapter.toJson(writer, value_.inactiveTime)
    writer.name("shopShippingMethodIds")
    nullableListOfStringAdapter.toJson(writer, value_.shopShippingMethodIds)
    writer.name("periodicCampaigns")
    nullableListOfPeriodicCampaignAdapter.toJson(writer, value_.periodicCampaigns)
    writer.name("shippingMethodIds")
    nullableListOfStringAdapter.toJson(writer, value_.shippingMethodIds)
    writer.name("productPageTag")
    rAMultiLangAdapter.toJson(writer, value_.productPageTag)
    writer.name("searchResultTag")
    rAMultiLangAdapter.toJson(writer, value_.searchResultTag)
    writer.name("description")
    rAMultiLangAdapter.toJson(writer, value_.description)
    writer.name("shopItem")
    shopItemAdapter.toJson(writer, value_.shopItem)
    writer.name("tagIds")
    nullableListOfStringAdapter.toJson(writer, value_.tagIds)
    writer.name("itemIds")
    nullableListOfStringAdapter.toJson(writer, value_.itemIds)
    writer.name("minimumSpend")
    stringAdapter.toJson(writer, value_.minimumSpend)
    // Written as "odcRules" to mirror the key read at index 22, so a value written here is read
    // back into odcRule.
    writer.name("odcRules")
    nullableOdcRuleAdapter.toJson(writer, value_.odcRule)
    writer.name("categoryIds")
    nullableListOfStringAdapter.toJson(writer, value_.categoryIds)
    writer.name("addonRules")
    addonRulesAdapter.toJson(writer, value_.addonRules)
    writer.name("campaignRules")
    nullableListOfCampaignRuleAdapter.toJson(writer, value_.campaignRules)
    writer.name("exclusions")
    nullableListOfExclusionAdapter.toJson(writer, value_.exclusions)
    writer.endObject()
  }
}
