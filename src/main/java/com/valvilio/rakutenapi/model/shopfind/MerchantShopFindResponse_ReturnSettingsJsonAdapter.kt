/*
 * Converts MerchantShopFindResponse.ReturnSettings to and from a JSON object holding a boolean
 * flag and an integer day count. Unlike the string-only adapters, it needs two delegate adapters,
 * one per field type. fromJson picks the adapter by the key's index in options, and toJson writes
 * both keys in the same order.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantShopFindResponse_ReturnSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<MerchantShopFindResponse.ReturnSettings>() {
    /**
     * Index 0 must be read with booleanAdapter and index 1 with integerAdapter. Swapping the order
     * here without changing the branches would hand a number to the boolean adapter.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("isReturnShippingEnabled", "returnWindowDays")
    /**
     * javaObjectType requests the boxed java.lang.Boolean, which matches the nullable Boolean?
     * field type.
     */
    @JvmField
    val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isReturnShippingEnabled")
    /**
     * Moshi's JsonReader.nextInt rejects numbers that cannot be represented exactly as an int,
     * such as 30.5 or values beyond Int range, so malformed day counts fail the whole parse.
     */
    @JvmField
    val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Integer::class.javaObjectType, emptySet(), "returnWindowDays")

    /**
     * 61 = 21 prefix characters + 39 for "MerchantShopFindResponse.ReturnSettings" + 1 for ")".
     */
    override fun toString(): String =
        buildString(61) {
            append("GeneratedJsonAdapter(").append("MerchantShopFindResponse.ReturnSettings")
            append(')')
        }

    override fun fromJson(reader: JsonReader): MerchantShopFindResponse.ReturnSettings {
        // For example, {"returnWindowDays":30} gives isReturnShippingEnabled = null and
        // returnWindowDays = 30, because a missing key leaves its field null.
        var isReturnShippingEnabled: Boolean? = null
        var returnWindowDays: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> isReturnShippingEnabled = booleanAdapter.fromJson(reader)
                1 -> returnWindowDays = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MerchantShopFindResponse.ReturnSettings(
            isReturnShippingEnabled = isReturnShippingEnabled,
            returnWindowDays = returnWindowDays,
        )
    }

    override fun toJson(writer: JsonWriter, value: MerchantShopFindResponse.ReturnSettings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isReturnShippingEnabled")
        booleanAdapter.toJson(writer, value.isReturnShippingEnabled)
        writer.name("returnWindowDays")
        integerAdapter.toJson(writer, value.returnWindowDays)
        writer.endObject()
    }
}
