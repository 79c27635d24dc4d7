/*
 * Converts CampaignGetV2QueryParams to and from JSON. fromJson reads keys in any order and records
 * in mask0 which optional fields appeared. When all four appeared it calls the normal constructor.
 * Otherwise it calls Kotlin's default-argument constructor through reflection, so that absent
 * fields take their declared defaults. campaignId must be present and non-null. toJson always
 * writes all five keys.
 */
package com.valvilio.rakutenapi.model.campaign.campaignget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CampaignGetV2QueryParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<CampaignGetV2QueryParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mallId", "merchantId", "shopId", "languageCode",
        "campaignId")

    /**
     * The four optional fields share one nullable String adapter. campaignId has its own adapter
     * because it is non-null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "mallId")

    private val campaignIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "campaignId")

    /**
     * The constructor is looked up on first need and then reused. Volatile makes a constructor
     * found by one thread visible to the others, and a race only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<CampaignGetV2QueryParams>? = null

    override fun fromJson(reader: JsonReader): CampaignGetV2QueryParams {
        var mallId: String? = null
        var merchantId: String? = null
        var shopId: String? = null
        var languageCode: String? = null
        var campaignId: String? = null
        // A set bit marks a defaulted parameter that was absent from the JSON
        var mask0: Int = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mallId = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 marks mallId as given, and bits 1, 2 and 3 do the same for
                    // merchantId, shopId and languageCode. For example, JSON with only mallId and
                    // shopId leaves mask0 at 0xFFFFFFFA.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    merchantId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    shopId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    languageCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    campaignId = campaignIdAdapter.fromJson(reader)
                    // An explicit JSON null for campaignId fails here. A missing campaignId key
                    // fails later, through missingProperty.
                    if (campaignId == null) {
                        throw Util.unexpectedNull("campaignId", "campaignId", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0xFFFFFFF0 only when bits 0 to 3 are all cleared. That means every optional
        // field appeared, so no defaults are needed and the plain constructor is enough.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            return CampaignGetV2QueryParams(
                mallId = mallId,
                merchantId = merchantId,
                shopId = shopId,
                languageCode = languageCode,
                campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaignId", reader)
            )
        } else {
            // This constructor takes the five values, the mask and a marker. Kotlin fills each
            // parameter whose mask bit is set with its default.
            val localConstructor = cachedConstructor ?: CampaignGetV2QueryParams::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    cachedConstructor = it
            }
            // The trailing null fills the marker parameter, and mask0 is passed unchanged so the
            // set bits select defaults.
            return localConstructor.newInstance(
                mallId,
                merchantId,
                shopId,
                languageCode,
                campaignId ?: throw Util.missingProperty("campaignId", "campaignId", reader),
                mask0,
            null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CampaignGetV2QueryParams?) {
        // As in the other adapters, a null object is rejected instead of being written as JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mallId")
        nullableStringAdapter.toJson(writer, value.mallId)
        writer.name("merchantId")
        nullableStringAdapter.toJson(writer, value.merchantId)
        writer.name("shopId")
        nullableStringAdapter.toJson(writer, value.shopId)
        writer.name("languageCode")
        nullableStringAdapter.toJson(writer, value.languageCode)
        writer.name("campaignId")
        campaignIdAdapter.toJson(writer, value.campaignId)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CampaignGetV2QueryParams").append(')')
    }
}
