/*
 * Converts MerchantShopFindResponse.MerchantStatus to and from a JSON object with the string keys
 * lastModifiedTime, name and statusId. fromJson matches each key against options by index, passes
 * its value to the one shared String adapter, and then builds the status from what it read. toJson
 * writes the same three keys back in a fixed order.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantShopFindResponse_MerchantStatusJsonAdapter(moshi: Moshi) :
    JsonAdapter<MerchantShopFindResponse.MerchantStatus>() {
    /**
     * The index of each name here must match the branch numbers in fromJson. selectName returns 0
     * for lastModifiedTime, 1 for name and 2 for statusId, so reordering this list without
     * changing the branches would swap fields.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("lastModifiedTime", "name", "statusId")
    @JvmField
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lastModifiedTime")

    /**
     * Capacity 61 is the exact length of the result: a 21-character prefix, a 39-character type
     * name and 1 closing parenthesis.
     */
    override fun toString(): String =
        buildString(61) {
            append("GeneratedJsonAdapter(").append("MerchantShopFindResponse.MerchantStatus")
            append(')')
        }

    override fun fromJson(reader: JsonReader): MerchantShopFindResponse.MerchantStatus {
        // A key missing from the JSON leaves its property null. If a key repeats, the later value
        // overwrites the earlier one, so the last occurrence wins.
        var lastModifiedTime: String? = null
        var name: String? = null
        var statusId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> lastModifiedTime = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> statusId = stringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so that an enclosing reader continues at the next token.
        reader.endObject()
        return MerchantShopFindResponse.MerchantStatus(
            lastModifiedTime = lastModifiedTime,
            name = name,
            statusId = statusId,
        )
    }

    override fun toJson(writer: JsonWriter, value: MerchantShopFindResponse.MerchantStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lastModifiedTime")
        stringAdapter.toJson(writer, value.lastModifiedTime)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("statusId")
        stringAdapter.toJson(writer, value.statusId)
        writer.endObject()
    }
}
