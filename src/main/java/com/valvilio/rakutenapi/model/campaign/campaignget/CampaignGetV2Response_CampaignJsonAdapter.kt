/*
 * Converts between JSON objects and CampaignGetV2Response.Campaign values using Moshi. Each
 * property goes through an adapter that the Moshi instance supplies when this adapter is built.
 * Reading walks the object key by key through a fixed options table: each recognized key is
 * decoded by its property adapter and clears one bit in a presence mask, and unknown keys are
 * skipped. After the object closes, the mask decides the constructor: all keys present calls the
 * 29-argument constructor directly, otherwise a cached reflective constructor fills absent
 * properties with their declared defaults. Writing emits all 29 keys in the options order.
 */
package com.valvilio.rakutenapi.model.campaign.campaignget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.addon.AddonRules
import com.valvilio.rakutenapi.model.campaign.CampaignParameters
import com.valvilio.rakutenapi.model.campaign.CampaignRule
import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.rakutenapi.model.common.Discount
import com.valvilio.rakutenapi.model.common.Exclusion
import com.valvilio.rakutenapi.model.common.OdcRule
import com.valvilio.rakutenapi.model.common.ShopBulkCouponAttr
import com.valvilio.rakutenapi.model.common.ShopItem

import java.lang.reflect.Constructor

/**
 * Every property adapter is resolved in this constructor, so a Moshi instance that cannot supply
 * one of them fails when this adapter is built, not later when JSON is read.
 */
class CampaignGetV2Response_CampaignJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignGetV2Response.Campaign>() {
    /**
     * A name's position in this list is the index selectName returns, the case number in fromJson,
     * and the bit cleared for that key (index n clears bit 1 shl n). Inserting or reordering a
     * name means renumbering the cases, the bit values and the all-present constant together.
     */
    val options: JsonReader.Options = JsonReader.Options.of("appliedTarget", "campaignId", "campaignType",
            "discount", "liveEndTime", "liveStartTime", "mallId", "name", "parameters", "campaignRules", "itemIds",
            "campaignUrl", "productPageTag", "searchResultTag", "description", "inactiveTime", "minimumSpend",
            "shopShippingMethodIds", "shippingMethodIds", "shopIds", "tagIds", "exclusions", "deleteTime",
            "shopIdsBlackList", "shopItem", "categoryIds", "addonRules", "odcRules", "shopBulkCouponAttr")

    /**
     * Shared by every String property, not only appliedTarget. The trailing name is handed to
     * Moshi only as a field label, and the same holds for the other adapter fields.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "appliedTarget")

    val campaignTypeAdapter: JsonAdapter<CampaignType?> = moshi.adapter<CampaignType?>(CampaignType::class.java,
            emptySet(), "campaignType")

    val discountAdapter: JsonAdapter<Discount?> = moshi.adapter<Discount?>(Discount::class.java, emptySet(),
            "discount")

    /**
     * Reused for name, productPageTag, searchResultTag and description, since all four are
     * RAMultiLang.
     */
    val raMultiLangAdapter: JsonAdapter<RAMultiLang?> = moshi.adapter<RAMultiLang?>(RAMultiLang::class.java,
            emptySet(), "name")

    val campaignParametersAdapter: JsonAdapter<CampaignParameters?> = moshi.adapter<CampaignParameters?>(
            CampaignParameters::class.java, emptySet(), "parameters")

    /**
     * Types.newParameterizedType builds List<CampaignRule> as a runtime Type, so Moshi can find an
     * adapter that knows the element type. A raw List::class.java would lose it.
     */
    val campaignRulesAdapter: JsonAdapter<List<CampaignRule>?> =
            moshi.adapter<List<CampaignRule>?>(Types.newParameterizedType(List::class.java, CampaignRule::class.java),
                    emptySet(), "campaignRules")

    /**
     * Serves all seven List<String> properties: itemIds, shopShippingMethodIds, shippingMethodIds,
     * shopIds, tagIds, shopIdsBlackList and categoryIds.
     */
    val stringListAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
                    "itemIds")

    val exclusionsAdapter: JsonAdapter<List<Exclusion>?> =
            moshi.adapter<List<Exclusion>?>(Types.newParameterizedType(List::class.java, Exclusion::class.java),
                    emptySet(), "exclusions")

    val shopItemAdapter: JsonAdapter<ShopItem?> = moshi.adapter<ShopItem?>(ShopItem::class.java, emptySet(),
            "shopItem")

    val addonRulesAdapter: JsonAdapter<AddonRules?> = moshi.adapter<AddonRules?>(AddonRules::class.java, emptySet(),
            "addonRules")

    val odcRulesAdapter: JsonAdapter<OdcRule?> = moshi.adapter<OdcRule?>(OdcRule::class.java, emptySet(), "odcRules")

    val shopBulkCouponAttrAdapter: JsonAdapter<ShopBulkCouponAttr?> =
            moshi.adapter<ShopBulkCouponAttr?>(ShopBulkCouponAttr::class.java, emptySet(), "shopBulkCouponAttr")

    @Volatile
    var cachedConstructor: Constructor<CampaignGetV2Response.Campaign>? = null

    /**
     * Every local starts as null, so a missing key and a key whose adapter returns null leave the
     * same local value; only mask0 tells them apart. Exceptions from the reader or any property
     * adapter propagate unchanged.
     */
    override fun fromJson(reader: JsonReader): CampaignGetV2Response.Campaign? {
        var openapiAppliedTarget: String? = null
        var openapiCampaignId: String? = null
        var openapiCampaignType: CampaignType? = null
        var openapiDiscount: Discount? = null
        var openapiLiveEndTime: String? = null
        var openapiLiveStartTime: String? = null
        var openapiMallId: String? = null
        var openapiName: RAMultiLang? = null
        var openapiParameters: CampaignParameters? = null
        var openapiCampaignRules: List<CampaignRule>? = null
        var openapiItemIds: List<String>? = null
        var openapiCampaignUrl: String? = null
        var openapiProductPageTag: RAMultiLang? = null
        var openapiSearchResultTag: RAMultiLang? = null
        var openapiDescription: RAMultiLang? = null
        var openapiInactiveTime: String? = null
        var openapiMinimumSpend: String? = null
        var openapiShopShippingMethodIds: List<String>? = null
        var openapiShippingMethodIds: List<String>? = null
        var openapiShopIds: List<String>? = null
        var openapiTagIds: List<String>? = null
        var openapiExclusions: List<Exclusion>? = null
        var openapiDeleteTime: String? = null
        var openapiShopIdsBlackList: List<String>? = null
        var openapiShopItem: ShopItem? = null
        var openapiCategoryIds: List<String>? = null
        var openapiAddonRules: AddonRules? = null
        var openapiOdcRules: OdcRule? = null
        var openapiShopBulkCouponAttr: ShopBulkCouponAttr? = null
        // -1 has all 32 bits set, meaning "use the default" for every parameter until its key is
        // seen. Bits 29 to 31 belong to no property and stay set, which is why the all-present
        // value is 0xe0000000 rather than 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for any
            // key not in the table.
            when (reader.selectName(this.options)) {
                0 -> {
                    openapiAppliedTarget = this.stringAdapter.fromJson(reader)
                    // The bit is cleared even when the decoded value is null, so an explicit JSON
                    // null reaches the constructor instead of the default. A key repeated in the
                    // object overwrites the earlier value, and its bit is simply cleared again.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    openapiCampaignId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    openapiCampaignType = this.campaignTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    openapiDiscount = this.discountAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    openapiLiveEndTime = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    openapiLiveStartTime = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    openapiMallId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    openapiName = this.raMultiLangAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    openapiParameters = this.campaignParametersAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    openapiCampaignRules = this.campaignRulesAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    openapiItemIds = this.stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    openapiCampaignUrl = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    openapiProductPageTag = this.raMultiLangAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    openapiSearchResultTag = this.raMultiLangAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    openapiDescription = this.raMultiLangAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }

                15 -> {
                    openapiInactiveTime = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }

                16 -> {
                    openapiMinimumSpend = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 65536.inv()
                }

                17 -> {
                    openapiShopShippingMethodIds = this.stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }

                18 -> {
                    openapiShippingMethodIds = this.stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 262144.inv()
                }

                19 -> {
                    openapiShopIds = this.stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 524288.inv()
                }

                20 -> {
                    openapiTagIds = this.stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 1048576.inv()
                }

                21 -> {
                    openapiExclusions = this.exclusionsAdapter.fromJson(reader)
                    mask0 = mask0 and 2097152.inv()
                }

                22 -> {
                    openapiDeleteTime = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4194304.inv()
                }

                23 -> {
                    openapiShopIdsBlackList = this.stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv()
                }

                24 -> {
                    openapiShopItem = this.shopItemAdapter.fromJson(reader)
                    mask0 = mask0 and 16777216.inv()
                }

                25 -> {
                    openapiCategoryIds = this.stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 33554432.inv()
                }

                26 -> {
                    openapiAddonRules = this.addonRulesAdapter.fromJson(reader)
                    mask0 = mask0 and 67108864.inv()
                }

                27 -> {
                    openapiOdcRules = this.odcRulesAdapter.fromJson(reader)
                    mask0 = mask0 and 134217728.inv()
                }

                28 -> {
                    openapiShopBulkCouponAttr = this.shopBulkCouponAttrAdapter.fromJson(reader)
                    mask0 = mask0 and 268435456.inv()
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so the name has to be skipped
                    // before its value. skipValue then consumes the whole value, nested objects
                    // and arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Reached only after hasNext reports no more members; consuming the closing brace leaves
        // the reader positioned after this object for the caller.
        reader.endObject()
        // All 29 fields were present: call the primary constructor directly.
        if (mask0 == 0xe0000000.toInt()) {
            // No reflection is used on this path, and cachedConstructor is left untouched.
            return CampaignGetV2Response.Campaign(openapiAppliedTarget, openapiCampaignId, openapiCampaignType,
                    openapiDiscount, openapiLiveEndTime, openapiLiveStartTime, openapiMallId, openapiName,
                    openapiParameters, openapiCampaignRules, openapiItemIds, openapiCampaignUrl, openapiProductPageTag,
                    openapiSearchResultTag, openapiDescription, openapiInactiveTime, openapiMinimumSpend,
                    openapiShopShippingMethodIds, openapiShippingMethodIds, openapiShopIds, openapiTagIds,
                    openapiExclusions, openapiDeleteTime, openapiShopIdsBlackList, openapiShopItem, openapiCategoryIds,
                    openapiAddonRules, openapiOdcRules, openapiShopBulkCouponAttr)
        } else {
            // Example: an object with only campaignId and name clears bits 1 and 7, giving mask0 =
            // 0xFFFFFF7D. That differs from 0xe0000000, so the other 27 parameters get their
            // defaults through this path.
            var constructor = this.cachedConstructor
            if (constructor == null) {
                // The lookup lists the 29 property types in constructor order, then Int for the
                // mask and the marker class Moshi exposes as Util.DEFAULT_CONSTRUCTOR_MARKER; this
                // matches Kotlin's default-arguments constructor. Changing a property's type or
                // position in Campaign needs the same change here, or the lookup fails with
                // NoSuchMethodException.
                constructor = CampaignGetV2Response.Campaign::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, CampaignType::class.java, Discount::class.java, String::class.java,
                        String::class.java, String::class.java, RAMultiLang::class.java, CampaignParameters::class.java,
                        List::class.java, List::class.java, String::class.java, RAMultiLang::class.java,
                        RAMultiLang::class.java, RAMultiLang::class.java, String::class.java, String::class.java,
                        List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
                        String::class.java, List::class.java, ShopItem::class.java, List::class.java,
                        AddonRules::class.java, OdcRule::class.java, ShopBulkCouponAttr::class.java, Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Stored only after a successful lookup, so a failing lookup is retried on the
                // next read that takes this branch.
                this.cachedConstructor = constructor
            }
            // The constructor treats each set bit of mask0 as "use the default for this parameter"
            // and ignores the value passed in that slot. The final null fills the marker
            // parameter.
            return constructor.newInstance(openapiAppliedTarget, openapiCampaignId, openapiCampaignType,
                    openapiDiscount, openapiLiveEndTime, openapiLiveStartTime, openapiMallId, openapiName,
                    openapiParameters, openapiCampaignRules, openapiItemIds, openapiCampaignUrl, openapiProductPageTag,
                    openapiSearchResultTag, openapiDescription, openapiInactiveTime, openapiMinimumSpend,
                    openapiShopShippingMethodIds, openapiShippingMethodIds, openapiShopIds, openapiTagIds,
                    openapiExclusions, openapiDeleteTime, openapiShopIdsBlackList, openapiShopItem, openapiCategoryIds,
                    openapiAddonRules, openapiOdcRules, openapiShopBulkCouponAttr, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, `value`: CampaignGetV2Response.Campaign?) {
        // Null is rejected rather than written as JSON null; callers that need null support wrap
        // this adapter with nullSafe().
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, always in options order, whether or not its key was present
        // when the value was read. Whether a key with a null value appears in the output is
        // governed by the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("appliedTarget")
        // The same shared adapters used for reading also write each property, so reading and
        // writing use one representation per type.
        this.stringAdapter.toJson(writer, `value`.appliedTarget)
        writer.name("campaignId")
        this.stringAdapter.toJson(writer, `value`.campaignId)
        writer.name("campaignType")
        this.campaignTypeAdapter.toJson(writer, `value`.campaignType)
        writer.name("discount")
        this.discountAdapter.toJson(writer, `value`.discount)
        writer.name("liveEndTime")
        this.stringAdapter.toJson(writer, `value`.liveEndTime)
        writer.name("liveStartTime")
        this.stringAdapter.toJson(writer, `value`.liveStartTime)
        writer.name("mallId")
        this.stringAdapter.toJson(writer, `value`.mallId)
        writer.name("name")
        this.raMultiLangAdapter.toJson(writer, `value`.name)
        writer.name("parameters")
        this.campaignParametersAdapter.toJson(writer, `value`.parameters)
        writer.name("campaignRules")
        this.campaignRulesAdapter.toJson(writer, `value`.campaignRules)
        writer.name("itemIds")
        this.stringListAdapter.toJson(writer, `value`.itemIds)
        writer.name("campaignUrl")
        this.stringAdapter.toJson(writer, `value`.campaignUrl)
        writer.name("productPageTag")
        this.raMultiLangAdapter.toJson(writer, `value`.productPageTag)
        writer.name("searchResultTag")
        this.raMultiLangAdapter.toJson(writer, `value`.searchResultTag)
        writer.name("description")
        this.raMultiLangAdapter.toJson(writer, `value`.description)
        writer.name("inactiveTime")
        this.stringAdapter.toJson(writer, `value`.inactiveTime)
        writer.name("minimumSpend")
        this.stringAdapter.toJson(writer, `value`.minimumSpend)
        writer.name("shopShippingMethodIds")
        this.stringListAdapter.toJson(writer, `value`.shopShippingMethodIds)
        writer.name("shippingMethodIds")
        this.stringListAdapter.toJson(writer, `value`.shippingMethodIds)
        writer.name("shopIds")
        this.stringListAdapter.toJson(writer, `value`.shopIds)
        writer.name("tagIds")
        this.stringListAdapter.toJson(writer, `value`.tagIds)
        writer.name("exclusions")
        this.exclusionsAdapter.toJson(writer, `value`.exclusions)
        writer.name("deleteTime")
        this.stringAdapter.toJson(writer, `value`.deleteTime)
        writer.name("shopIdsBlackList")
        this.stringListAdapter.toJson(writer, `value`.shopIdsBlackList)
        writer.name("shopItem")
        this.shopItemAdapter.toJson(writer, `value`.shopItem)
        writer.name("categoryIds")
        this.stringListAdapter.toJson(writer, `value`.categoryIds)
        writer.name("addonRules")
        this.addonRulesAdapter.toJson(writer, `value`.addonRules)
        writer.name("odcRules")
        this.odcRulesAdapter.toJson(writer, `value`.odcRules)
        writer.name("shopBulkCouponAttr")
        // Written last to mirror index 28 in options; the order is not needed for reading back,
        // because fromJson accepts keys in any order.
        this.shopBulkCouponAttrAdapter.toJson(writer, `value`.shopBulkCouponAttr)
        writer.endObject()
    }

    /**
     * Fixed label naming the adapter's target type, shown when the adapter is printed in logs or
     * while debugging.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(CampaignGetV2Response.Campaign)"
    }
}
