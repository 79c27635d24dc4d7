/*
 * Converts MerchantShopFindResponse.Recipient to and from a JSON object with the string keys value
 * and zh_TW. fromJson routes both keys through one String adapter and skips unknown ones. toJson
 * writes both keys back in a fixed order.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantShopFindResponse_RecipientJsonAdapter(moshi: Moshi) :
    JsonAdapter<MerchantShopFindResponse.Recipient>() {
    /**
     * Index 0 is value and index 1 is zh_TW. fromJson branches on these numbers, so this order
     * must not change on its own.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("value", "zh_TW")
    @JvmField
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")

    /**
     * 56 = 21 prefix characters + 34 for "MerchantShopFindResponse.Recipient" + 1 closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(56) {
            append("GeneratedJsonAdapter(").append("MerchantShopFindResponse.Recipient")
            append(')')
        }

    override fun fromJson(reader: JsonReader): MerchantShopFindResponse.Recipient {
        // A key that is missing stays null. For example, {} produces a Recipient with both fields
        // null.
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
        return MerchantShopFindResponse.Recipient(value = valueArg, zh_TW = zh_TW)
    }

    /**
     * Throws on a null recipient rather than writing JSON null. Use nullSafe() where the value may
     * be absent.
     */
    override fun toJson(writer: JsonWriter, value: MerchantShopFindResponse.Recipient?) {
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
