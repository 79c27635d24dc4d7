/*
 * Reads and writes ShopShippingBulkQueryParams as a JSON object with four names. fromJson gathers
 * each value into a nullable local. It then checks that shopId was present and non-null before it
 * builds the object. The three optional fields pass through unchecked. languageCode is read and
 * written through the same nullable String adapter as level.
 */
package com.valvilio.rakutenapi.model.shop.shipping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShopShippingBulkQueryParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopShippingBulkQueryParams>() {
    /**
     * Positions 0 to 3 are the branch keys in fromJson, so these names and the branches must stay
     * in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shopId", "shopShippingMethodIds", "level", "languageCode")

    /**
     * A JSON null for shopId comes back from this adapter as null. The call site then turns it
     * into an error.
     */
    private val shopIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "shopId")

    private val shopShippingMethodIdsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet<Annotation>(), "shopShippingMethodIds")

    private val levelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "level")

    override fun toString(): String = "GeneratedJsonAdapter(ShopShippingBulkQueryParams)"

    override fun fromJson(reader: JsonReader): ShopShippingBulkQueryParams {
        var shopId: String? = null
        var shopShippingMethodIds: List<String>? = null
        var level: String? = null
        var languageCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"shopId": null} fails here with unexpectedNull. {} gets past the
                // loop and fails below with missingProperty.
                0 -> shopId = shopIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopId", "shopId", reader)
                1 -> shopShippingMethodIds = shopShippingMethodIdsAdapter.fromJson(reader)
                2 -> level = levelAdapter.fromJson(reader)
                3 -> languageCode = levelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // shopId is still null here only when the key never appeared, which throws
        // missingProperty. If the key appears twice, the last value wins.
        return ShopShippingBulkQueryParams(
            shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
            shopShippingMethodIds = shopShippingMethodIds,
            level = level,
            languageCode = languageCode
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopShippingBulkQueryParams?) {
        if (value == null) {
            // A null value throws. After that check, all four names are written, even for null
            // optional fields. Whether JSON nulls appear in the output depends on the writer's
            // serializeNulls setting.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopId")
        shopIdAdapter.toJson(writer, value.shopId)
        writer.name("shopShippingMethodIds")
        shopShippingMethodIdsAdapter.toJson(writer, value.shopShippingMethodIds)
        writer.name("level")
        levelAdapter.toJson(writer, value.level)
        writer.name("languageCode")
        levelAdapter.toJson(writer, value.languageCode)
        writer.endObject()
    }
}
