/*
 * Converts one campaign entry between JSON and CampaignFindResponse.Campaign, field by field,
 * using one delegate adapter per property type that all properties of that type share. fromJson
 * reads the keys into local variables. It also records in an int bit mask which of the two
 * mask-tracked properties, itemIds and shopBulkCouponAttr, appeared. It then builds the object
 * through either the ordinary constructor or a reflective defaults constructor cached in
 * constructorRef. appliedTarget is the only property that may be neither null nor absent. toJson
 * writes all twenty-five properties in the order of the options table.
 */
package com.valvilio.rakutenapi.model.campaign.campaignfind

import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.addon.AddonRules
import com.valvilio.rakutenapi.model.campaign.CampaignParameters
import com.valvilio.rakutenapi.model.campaign.CampaignRule
import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.rakutenapi.model.common.Discount
import com.valvilio.rakutenapi.model.common.Exclusion
import com.valvilio.rakutenapi.model.common.OdcRule
import com.valvilio.rakutenapi.model.common.ShopBulkCouponAttr
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class CampaignFindResponse_CampaignJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CampaignFindResponse.Campaign>() {
    /**
     * Each name's position is the value selectName returns and the branch that handles it in
     * fromJson. Positions 11 and 24 also equal the mask0 bits that fromJson clears and the
     * constructor parameter positions, so reordering names here means changing all of these
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appliedTarget",
        "campaignId",
        "campaignRules",
        "campaignType",
        "discount",
        "exclusions",
        "liveEndTime",
        "liveStartTime",
        "mallId",
        "name",
        "parameters",
        "itemIds",
        "campaignUrl",
        "productPageTag",
        "searchResultTag",
        "description",
        "inactiveTime",
        "minimumSpend",
        "shopShippingMethodIds",
        "shippingMethodIds",
        "shopIds",
        "tagIds",
        "addonRules",
        "odcRules",
        "shopBulkCouponAttr")

    /**
     * Used only for appliedTarget; if it yields null for an explicit JSON null, fromJson rejects
     * the value with unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "appliedTarget",
    )

    /**
     * One nullable String adapter serves every optional text field: campaignId, liveEndTime,
     * liveStartTime, mallId, campaignUrl, inactiveTime and minimumSpend.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "campaignId",
    )

    private val listOfCampaignRuleAdapter: JsonAdapter<List<CampaignRule>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CampaignRule::class.java),
        emptySet(),
        "campaignRules",
    )

    private val campaignTypeAdapter: JsonAdapter<CampaignType?> = moshi.adapter(
        CampaignType::class.java,
        emptySet(),
        "campaignType",
    )

    private val discountAdapter: JsonAdapter<Discount?> = moshi.adapter(
        Discount::class.java,
        emptySet(),
        "discount",
    )

    private val listOfExclusionAdapter: JsonAdapter<List<Exclusion>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Exclusion::class.java),
        emptySet(),
        "exclusions",
    )

    /**
     * Shared by name, productPageTag, searchResultTag and description.
     */
    private val raMultiLangAdapter: JsonAdapter<RAMultiLang?> = moshi.adapter(
        RAMultiLang::class.java,
        emptySet(),
        "name",
    )

    private val campaignParametersAdapter: JsonAdapter<CampaignParameters?> = moshi.adapter(
        CampaignParameters::class.java,
        emptySet(),
        "parameters",
    )

    /**
     * Shared by itemIds and the four id lists from shopShippingMethodIds to tagIds.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "itemIds",
    )

    private val addonRulesAdapter: JsonAdapter<AddonRules?> = moshi.adapter(
        AddonRules::class.java,
        emptySet(),
        "addonRules",
    )

    /**
     * The odcRules key maps to a single OdcRule object, not to a list.
     */
    private val odcRuleAdapter: JsonAdapter<OdcRule?> = moshi.adapter(
        OdcRule::class.java,
        emptySet(),
        "odcRules",
    )

    private val shopBulkCouponAttrAdapter: JsonAdapter<ShopBulkCouponAttr?> = moshi.adapter(
        ShopBulkCouponAttr::class.java,
        emptySet(),
        "shopBulkCouponAttr",
    )

    @Volatile
    private var constructorRef: Constructor<CampaignFindResponse.Campaign>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CampaignFindResponse.Campaign)"

    override fun fromJson(reader: JsonReader): CampaignFindResponse.Campaign? {
        // beginObject requires the next token to be an object, so this method never returns null:
        // it either builds a Campaign or throws.
        reader.beginObject()
        // Cleared bits mark parameters with default values that were present in the JSON
        var mask0 = -1
        var appliedTarget: String? = null
        var campaignId: String? = null
        var campaignRules: List<CampaignRule>? = null
        var campaignType: CampaignType? = null
        var discount: Discount? = null
        var exclusions: List<Exclusion>? = null
        var liveEndTime: String? = null
        var liveStartTime: String? = null
        var mallId: String? = null
        var name: RAMultiLang? = null
        var parameters: CampaignParameters? = null
        var itemIds: List<String>? = null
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
        var addonRules: AddonRules? = null
        var odcRules: OdcRule? = null
        var shopBulkCouponAttr: ShopBulkCouponAttr? = null
        // A duplicate key overwrites the earlier value, and an absent key leaves its local null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appliedTarget = stringAdapter.fromJson(reader)
                    // An explicit null fails here with unexpectedNull; a missing key is caught
                    // only at construction, with missingProperty.
                    if (appliedTarget == null) {
                        throw Util.unexpectedNull("appliedTarget",
                            "appliedTarget",
                            reader)
                    }
                }
                1 -> campaignId = nullableStringAdapter.fromJson(reader)
                2 -> campaignRules = listOfCampaignRuleAdapter.fromJson(reader)
                3 -> campaignType = campaignTypeAdapter.fromJson(reader)
                4 -> discount = discountAdapter.fromJson(reader)
                5 -> exclusions = listOfExclusionAdapter.fromJson(reader)
                6 -> liveEndTime = nullableStringAdapter.fromJson(reader)
                7 -> liveStartTime = nullableStringAdapter.fromJson(reader)
                8 -> mallId = nullableStringAdapter.fromJson(reader)
                9 -> name = raMultiLangAdapter.fromJson(reader)
                10 -> parameters = campaignParametersAdapter.fromJson(reader)
                11 -> {
                    itemIds = listOfStringAdapter.fromJson(reader)
                    // Clearing bit 11 (mask 0xfffff7ff) records that itemIds was present even when
                    // its value was null, so that null is passed instead of the parameter's
                    // default.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> campaignUrl = nullableStringAdapter.fromJson(reader)
                13 -> productPageTag = raMultiLangAdapter.fromJson(reader)
                14 -> searchResultTag = raMultiLangAdapter.fromJson(reader)
                15 -> description = raMultiLangAdapter.fromJson(reader)
                16 -> inactiveTime = nullableStringAdapter.fromJson(reader)
                17 -> minimumSpend = nullableStringAdapter.fromJson(reader)
                18 -> shopShippingMethodIds = listOfStringAdapter.fromJson(reader)
                19 -> shippingMethodIds = listOfStringAdapter.fromJson(reader)
                20 -> shopIds = listOfStringAdapter.fromJson(reader)
                21 -> tagIds = listOfStringAdapter.fromJson(reader)
                22 -> addonRules = addonRulesAdapter.fromJson(reader)
                23 -> odcRules = odcRuleAdapter.fromJson(reader)
                24 -> {
                    shopBulkCouponAttr = shopBulkCouponAttrAdapter.fromJson(reader)
                    // Clearing bit 24 (mask 0xfeffffff) records that shopBulkCouponAttr was
                    // present, with the same effect as bit 11 for itemIds.
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                -1 -> {
                    // Keys not in options are ignored rather than failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfefff7ff is -1 with bits 11 and 24 cleared, so this branch runs only when both keys
        // appeared. For example, if only itemIds was seen, mask0 is 0xfffff7ff, the comparison
        // fails and the reflective path is taken.
        if (mask0 == 0xfefff7ff.toInt()) {
            // All parameters with defaults were read, so the constructor is called directly
            return CampaignFindResponse.Campaign(
                appliedTarget = appliedTarget ?: throw Util.missingProperty("appliedTarget",
                    "appliedTarget",
                    reader),
                campaignId = campaignId,
                campaignRules = campaignRules,
                campaignType = campaignType,
                discount = discount,
                exclusions = exclusions,
                liveEndTime = liveEndTime,
                liveStartTime = liveStartTime,
                mallId = mallId,
                name = name,
                parameters = parameters,
                itemIds = itemIds,
                campaignUrl = campaignUrl,
                productPageTag = productPageTag,
                searchResultTag = searchResultTag,
                description = description,
                inactiveTime = inactiveTime,
                minimumSpend = minimumSpend,
                shopShippingMethodIds = shopShippingMethodIds,
                shippingMethodIds = shippingMethodIds,
                shopIds = shopIds,
                tagIds = tagIds,
                addonRules = addonRules,
                odcRules = odcRules,
                shopBulkCouponAttr = shopBulkCouponAttr,
            )
        }
        // Otherwise the synthetic defaults constructor fills in the missing values
        val localConstructor: Constructor<CampaignFindResponse.Campaign> =
            this.constructorRef ?: CampaignFindResponse.Campaign::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                CampaignType::class.java,
                Discount::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                RAMultiLang::class.java,
                CampaignParameters::class.java,
                List::class.java,
                String::class.java,
                RAMultiLang::class.java,
                RAMultiLang::class.java,
                RAMultiLang::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                AddonRules::class.java,
                OdcRule::class.java,
                ShopBulkCouponAttr::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The arguments mirror the getDeclaredConstructor signature above: the 25 properties in
        // declaration order, then mask0, whose set bits tell the constructor which parameters take
        // their defaults, then null for the marker parameter. For example, when shopBulkCouponAttr
        // is absent, bit 24 stays set and the declared default replaces the null local. A change
        // to Campaign's parameters must be mirrored in that signature, in this call and in the
        // direct call.
        return localConstructor.newInstance(
            appliedTarget ?: throw Util.missingProperty("appliedTarget",
                "appliedTarget",
                reader),
            campaignId,
            campaignRules,
            campaignType,
            discount,
            exclusions,
            liveEndTime,
            liveStartTime,
            mallId,
            name,
            parameters,
            itemIds,
            campaignUrl,
            productPageTag,
            searchResultTag,
            description,
            inactiveTime,
            minimumSpend,
            shopShippingMethodIds,
            shippingMethodIds,
            shopIds,
            tagIds,
            addonRules,
            odcRules,
            shopBulkCouponAttr,
            mask0,
            null,
        )
    }

    /**
     * The same adapters that fromJson uses write every property in options order. For a null
     * property, the writer's serializeNulls setting decides whether its name appears. A null
     * Campaign throws rather than being written, so callers that need null output must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CampaignFindResponse.Campaign?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appliedTarget")
        stringAdapter.toJson(writer, value_.appliedTarget)
        writer.name("campaignId")
        nullableStringAdapter.toJson(writer, value_.campaignId)
        writer.name("campaignRules")
        listOfCampaignRuleAdapter.toJson(writer, value_.campaignRules)
        writer.name("campaignType")
        campaignTypeAdapter.toJson(writer, value_.campaignType)
        writer.name("discount")
        discountAdapter.toJson(writer, value_.discount)
        writer.name("exclusions")
        listOfExclusionAdapter.toJson(writer, value_.exclusions)
        writer.name("liveEndTime")
        nullableStringAdapter.toJson(writer, value_.liveEndTime)
        writer.name("liveStartTime")
        nullableStringAdapter.toJson(writer, value_.liveStartTime)
        writer.name("mallId")
        nullableStringAdapter.toJson(writer, value_.mallId)
        writer.name("name")
        raMultiLangAdapter.toJson(writer, value_.name)
        writer.name("parameters")
        campaignParametersAdapter.toJson(writer, value_.parameters)
        // When itemIds and shopBulkCouponAttr are non-null, or nulls are serialized, both keys are
        // written. Reading the output back then takes the direct constructor branch.
        writer.name("itemIds")
        listOfStringAdapter.toJson(writer, value_.itemIds)
        writer.name("campaignUrl")
        nullableStringAdapter.toJson(writer, value_.campaignUrl)
        writer.name("productPageTag")
        raMultiLangAdapter.toJson(writer, value_.productPageTag)
        writer.name("searchResultTag")
        raMultiLangAdapter.toJson(writer, value_.searchResultTag)
        writer.name("description")
        raMultiLangAdapter.toJson(writer, value_.description)
        writer.name("inactiveTime")
        nullableStringAdapter.toJson(writer, value_.inactiveTime)
        writer.name("minimumSpend")
        nullableStringAdapter.toJson(writer, value_.minimumSpend)
        writer.name("shopShippingMethodIds")
        listOfStringAdapter.toJson(writer, value_.shopShippingMethodIds)
        writer.name("shippingMethodIds")
        listOfStringAdapter.toJson(writer, value_.shippingMethodIds)
        writer.name("shopIds")
        listOfStringAdapter.toJson(writer, value_.shopIds)
        writer.name("tagIds")
        listOfStringAdapter.toJson(writer, value_.tagIds)
        writer.name("addonRules")
        addonRulesAdapter.toJson(writer, value_.addonRules)
        writer.name("odcRules")
        odcRuleAdapter.toJson(writer, value_.odcRules)
        writer.name("shopBulkCouponAttr")
        shopBulkCouponAttrAdapter.toJson(writer, value_.shopBulkCouponAttr)
        writer.endObject()
    }
}
