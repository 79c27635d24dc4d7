/*
 * Converts CampaignListV2QueryParams to and from JSON with Moshi. fromJson reads each key into a
 * local, rejects an explicit null for the two required fields, and records in a bit mask which
 * optional fields were present. If all four optional fields appeared, it calls the normal
 * constructor. Otherwise it looks up and caches the Kotlin defaults constructor, then passes it
 * the mask so absent fields take their declared defaults. toJson writes all six fields in
 * declaration order.
 */
package com.valvilio.rakutenapi.model.campaign.campaignlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CampaignListV2QueryParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CampaignListV2QueryParams>() {
    /**
     * Indices 0 to 5 follow this order and match the cases in fromJson's when; reordering means
     * renumbering those cases and the mask bits.
     */
    private val jsonOptions = JsonReader.Options.of(
        "mallId", "merchantId", "shopId", "languageCode", "campaignType", "aliveTime"
    )

    private val mallIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "mallId")
    /**
     * One instance serves merchantId, languageCode and aliveTime, since all three are nullable
     * strings.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "merchantId")
    private val shopIdAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(MutableList::class.java, String::class.java),
        emptySet(),
        "shopId"
    )
    private val campaignTypeAdapter = moshi.adapter<List<com.valvilio.rakutenapi.model.campaign.CampaignType>?>(
        Types.newParameterizedType(MutableList::class.java, com.valvilio.rakutenapi.model.campaign.CampaignType::class.java),
        emptySet(),
        "campaignType"
    )

    @Volatile
    private var constructorCache: Constructor<CampaignListV2QueryParams>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CampaignListV2QueryParams)"

    override fun fromJson(reader: JsonReader): CampaignListV2QueryParams {
        var mallId: String? = null
        var merchantId: String? = null
        var shopId: List<String>? = null
        var languageCode: String? = null
        var campaignType: List<com.valvilio.rakutenapi.model.campaign.CampaignType>? = null
        var aliveTime: String? = null
        // Starts with every bit set. Reading an optional field clears its bit: bit 1 for
        // merchantId, 3 for languageCode, 4 for campaignType and 5 for aliveTime. Bits 0 and 2,
        // for mallId and shopId, are never cleared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(jsonOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mallId = mallIdAdapter.fromJson(reader)
                    // An explicit JSON null fails here with unexpectedNull; a key that never
                    // appears is caught after the loop by missingProperty instead.
                    if (mallId == null) {
                        throw Util.unexpectedNull("mallId", "mallId", reader)
                    }
                }
                1 -> {
                    merchantId = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so a null that is
                    // present is passed through exactly as read.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    shopId = shopIdAdapter.fromJson(reader)
                    if (shopId == null) {
                        throw Util.unexpectedNull("shopId", "shopId", reader)
                    }
                }
                3 -> {
                    languageCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    campaignType = campaignTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    aliveTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()

        // All optional properties were read, so the primary constructor can be used
        if (mask0 == 0xFFFFFFC5.toInt()) {
            // Reached only when mask0 is 0xFFFFFFC5, which is -1 with 0x02, 0x08, 0x10 and 0x20
            // (0x3A together) cleared.
            return CampaignListV2QueryParams(
                mallId = mallId ?: throw Util.missingProperty("mallId", "mallId", reader),
                shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
                merchantId = merchantId,
                languageCode = languageCode,
                campaignType = campaignType,
                aliveTime = aliveTime
            )
        }

        // Use constructor with defaults for remaining nullable fields
        val localConstructor = constructorCache ?: CampaignListV2QueryParams::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, List::class.java, String::class.java,
            List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorCache = it }

        // Arguments follow the constructor's parameter order, and the trailing null fills the
        // marker. A missing aliveTime, for example, leaves bit 0x20 set, so its default applies.
        return localConstructor.newInstance(
            mallId ?: throw Util.missingProperty("mallId", "mallId", reader),
            merchantId,
            shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
            languageCode, campaignType, aliveTime, mask0, null
        )
    }

    /**
     * Writes every field through the same delegates used for reading; the writer decides whether
     * null values are kept.
     */
    override fun toJson(writer: JsonWriter, value: CampaignListV2QueryParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mallId")
        mallIdAdapter.toJson(writer, value.mallId)
        writer.name("merchantId")
        nullableStringAdapter.toJson(writer, value.merchantId)
        writer.name("shopId")
        shopIdAdapter.toJson(writer, value.shopId)
        writer.name("languageCode")
        nullableStringAdapter.toJson(writer, value.languageCode)
        writer.name("campaignType")
        campaignTypeAdapter.toJson(writer, value.campaignType)
        writer.name("aliveTime")
        nullableStringAdapter.toJson(writer, value.aliveTime)
        writer.endObject()
    }
}
