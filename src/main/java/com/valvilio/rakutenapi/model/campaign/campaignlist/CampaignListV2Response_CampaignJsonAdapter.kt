/*
 * Reads and writes the JSON object for a Campaign with Moshi. The constructor builds one delegate
 * adapter per value type and a name table whose indexes decide which local variable and which bit
 * of a 17-bit mask each key fills. fromJson walks the object's keys, stores each value and clears
 * that key's bit. If every key appeared, it calls the plain constructor; otherwise it calls the
 * reflective default-filling constructor with the mask, so absent fields take their declared
 * defaults. toJson writes all seventeen keys in table order, and the looked-up constructor is
 * cached in a shared volatile field after first use.
 */
package com.valvilio.rakutenapi.model.campaign.campaignlist


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.campaign.CampaignParameters
import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.rakutenapi.model.campaign.campaignlist.CampaignListV2Response.Campaign
import com.valvilio.rakutenapi.model.common.Discount

import java.lang.reflect.Constructor

/**
 * @see [CampaignListV2Response.Campaign]
 */
class CampaignListV2Response_CampaignJsonAdapter(moshi: Moshi) :
    JsonAdapter<Campaign>() {
    /**
     * The index of each name is what selectName returns, so this order must match the when
     * branches in fromJson and the bit each branch clears; moving an entry would route its value
     * into the wrong variable and the wrong mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        *arrayOf(
            "appliedTarget",
            "campaignId",
            "campaignType",
            "discount",
            "liveEndTime",
            "liveStartTime",
            "mallId",
            "name",
            "parameters",
            "campaignUrl",
            "productPageTag",
            "searchResultTag",
            "description",
            "inactiveTime",
            "minimumSpend",
            "shopIds",
            "deleteTime"
        )
    )

    /**
     * Shared by all nine String fields (appliedTarget, campaignId, liveEndTime, liveStartTime,
     * mallId, campaignUrl, inactiveTime, minimumSpend, deleteTime), so the field name given here
     * is just the first of them.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "appliedTarget")

    private val campaignTypeAdapter: JsonAdapter<CampaignType?> =
        moshi.adapter(CampaignType::class.java, emptySet(), "campaignType")


    private val discountAdapter: JsonAdapter<Discount?> =
        moshi.adapter(Discount::class.java, emptySet(), "discount")


    /**
     * Reused for the four RAMultiLang fields: name, productPageTag, searchResultTag and
     * description.
     */
    private val raMultiLangAdapter: JsonAdapter<RAMultiLang?> =
        moshi.adapter(RAMultiLang::class.java, emptySet(), "name")


    private val campaignParametersAdapter: JsonAdapter<CampaignParameters?> =
        moshi.adapter(CampaignParameters::class.java, emptySet(), "parameters")


    /**
     * Requested with a parameterized List<String> type so Moshi resolves an adapter with String
     * elements rather than one for an untyped List.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "shopIds")
    /**
     * Holds the default-filling constructor after its first reflective lookup and is volatile so a
     * value stored by one thread is visible to others; two threads that both see null each do the
     * lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Campaign>? = null

    override fun fromJson(reader: JsonReader): Campaign {
        // Starts with all 32 bits set; bit i stays set until option i is read, and each branch
        // clears its bit by and-ing with ~(1 shl i), e.g. -5 is ~4 for bit 2. A key present with a
        // JSON null still clears its bit, so that field gets null rather than its default.
        var mask0 = -1
        reader.beginObject()
        var appliedTarget: String? = null
        var campaignId: String? = null
        var campaignType: CampaignType? = null
        var discount: Discount? = null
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
        var shopIds: List<String>? = null
        var deleteTime: String? = null
        // A repeated key overwrites the earlier value; its bit is already clear, so the mask does
        // not change.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped before the next key can be selected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appliedTarget = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    campaignId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    campaignType = campaignTypeAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    discount = discountAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    liveEndTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    liveStartTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
                6 -> {
                    mallId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }
                7 -> {
                    name = raMultiLangAdapter.fromJson(reader)
                    mask0 = mask0 and -129
                }
                8 -> {
                    parameters = campaignParametersAdapter.fromJson(reader)
                    mask0 = mask0 and -257
                }
                9 -> {
                    campaignUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -513
                }
                10 -> {
                    productPageTag = raMultiLangAdapter.fromJson(reader)
                    mask0 = mask0 and -1025
                }
                11 -> {
                    searchResultTag = raMultiLangAdapter.fromJson(reader)
                    mask0 = mask0 and -2049
                }
                12 -> {
                    description = raMultiLangAdapter.fromJson(reader)
                    mask0 = mask0 and -4097
                }
                13 -> {
                    inactiveTime = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -8193
                }
                14 -> {
                    minimumSpend = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -16385
                }
                15 -> {
                    shopIds = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and -32769
                }
                16 -> {
                    deleteTime = stringAdapter.fromJson(reader)
                    // Bit 16 is the highest one used, for the seventeenth field.
                    mask0 = mask0 and -65537
                }
            }
        }
        reader.endObject()
        // -131072 is -1 with the low 17 bits cleared (-2^17), reached only when all seventeen keys
        // were read, so no defaults are needed and the public constructor is called directly
        // without reflection.
        return if (mask0 == -131072) {
            Campaign(
                appliedTarget, campaignId, campaignType, discount,
                liveEndTime, liveStartTime, mallId, name,
                parameters, campaignUrl, productPageTag,
                searchResultTag, description, inactiveTime,
                minimumSpend, shopIds, deleteTime
            )
        } else {
            // When a field is missing, the synthetic constructor takes the mask after the 17
            // values. A set bit tells it to use that parameter's declared default instead of the
            // null passed here. Example: only appliedTarget missing gives mask0 = -131071, so bit 0 is
            // set.
            val constructor = this.constructorRef
                ?: Campaign::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    CampaignType::class.java, Discount::class.java, String::class.java,
                    String::class.java, String::class.java, RAMultiLang::class.java,
                    CampaignParameters::class.java, String::class.java, RAMultiLang::class.java,
                    RAMultiLang::class.java, RAMultiLang::class.java, String::class.java,
                    String::class.java, List::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, which only keeps
            // this synthetic signature distinct from the public constructor.
            constructor.newInstance(
                appliedTarget, campaignId, campaignType, discount,
                liveEndTime, liveStartTime, mallId, name,
                parameters, campaignUrl, productPageTag,
                searchResultTag, description, inactiveTime, minimumSpend,
                shopIds, deleteTime, mask0, null
            )
        }
    }

    /**
     * A null campaign throws here; wrapping the adapter with nullSafe() handles null before this
     * method is reached.
     */
    override fun toJson(writer: JsonWriter, campaign: Campaign?) {
        if (campaign == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seventeen keys are written on every call, in the order of options, and each value,
        // null included, goes to its field's adapter, so reading this output back takes the
        // plain-constructor path.
        writer.beginObject()
        writer.name("appliedTarget")
        stringAdapter.toJson(writer, campaign.appliedTarget)
        writer.name("campaignId")
        stringAdapter.toJson(writer, campaign.campaignId)
        writer.name("campaignType")
        campaignTypeAdapter.toJson(writer, campaign.campaignType)
        writer.name("discount")
        discountAdapter.toJson(writer, campaign.discount)
        writer.name("liveEndTime")
        stringAdapter.toJson(writer, campaign.liveEndTime)
        writer.name("liveStartTime")
        stringAdapter.toJson(writer, campaign.liveStartTime)
        writer.name("mallId")
        stringAdapter.toJson(writer, campaign.mallId)
        writer.name("name")
        raMultiLangAdapter.toJson(writer, campaign.name)
        writer.name("parameters")
        campaignParametersAdapter.toJson(writer, campaign.parameters)
        writer.name("campaignUrl")
        stringAdapter.toJson(writer, campaign.campaignUrl)
        writer.name("productPageTag")
        raMultiLangAdapter.toJson(writer, campaign.productPageTag)
        writer.name("searchResultTag")
        raMultiLangAdapter.toJson(writer, campaign.searchResultTag)
        writer.name("description")
        raMultiLangAdapter.toJson(writer, campaign.description)
        writer.name("inactiveTime")
        stringAdapter.toJson(writer, campaign.inactiveTime)
        writer.name("minimumSpend")
        stringAdapter.toJson(writer, campaign.minimumSpend)
        writer.name("shopIds")
        listOfStringAdapter.toJson(writer, campaign.shopIds)
        writer.name("deleteTime")
        stringAdapter.toJson(writer, campaign.deleteTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CampaignListV2Response.Campaign)"
    }
}
