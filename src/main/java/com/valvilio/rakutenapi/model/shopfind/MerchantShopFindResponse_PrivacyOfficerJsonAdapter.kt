/*
 * Converts MerchantShopFindResponse.PrivacyOfficer to and from a JSON object with two string keys,
 * value and zh_TW. fromJson reads both through one String adapter and skips any other key. toJson
 * writes both keys back in that order.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantShopFindResponse_PrivacyOfficerJsonAdapter(moshi: Moshi) :
    JsonAdapter<MerchantShopFindResponse.PrivacyOfficer>() {
    /**
     * selectName returns 0 for value and 1 for zh_TW. The branches in fromJson depend on this
     * order.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("value", "zh_TW")
    @JvmField
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")

    /**
     * 61 = 21 prefix characters + 39 for "MerchantShopFindResponse.PrivacyOfficer" + 1 for ")".
     */
    override fun toString(): String =
        buildString(61) {
            append("GeneratedJsonAdapter(").append("MerchantShopFindResponse.PrivacyOfficer")
            append(')')
        }

    override fun fromJson(reader: JsonReader): MerchantShopFindResponse.PrivacyOfficer {
        // For example, {"zh_TW":"a","en_GB":"b"} gives value = null and zh_TW = "a". en_GB is not
        // in options, so it is skipped.
        var valueArg: String? = null
        var zh_TW: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> valueArg = stringAdapter.fromJson(reader)
                1 -> zh_TW = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MerchantShopFindResponse.PrivacyOfficer(value = valueArg, zh_TW = zh_TW)
    }

    /**
     * A null value throws instead of writing JSON null. Callers that hold a nullable officer must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: MerchantShopFindResponse.PrivacyOfficer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("zh_TW")
        stringAdapter.toJson(writer, value.zh_TW)
        writer.endObject()
    }
}
