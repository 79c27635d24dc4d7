/*
 * Converts AddShopBookmarkRequest to and from JSON with Moshi, using a single String adapter for
 * both properties. Reading skips unknown keys and throws a JsonDataException for a JSON null or
 * for a missing shopId or platform. Writing emits shopId, then platform.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddShopBookmarkRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddShopBookmarkRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shopId", "platform")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "shopId")

    override fun fromJson(reader: JsonReader): AddShopBookmarkRequest {
        reader.beginObject()
        var shopId: String? = null
        var platform: String? = null
        while (reader.hasNext()) {
            // Index 0 is shopId and 1 is platform, following the options order; a later duplicate
            // key replaces the earlier value.
            when (reader.selectName(options)) {
                0 -> shopId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopId",
                        "shopId", reader)
                1 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "platform", "platform", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so when both keys are missing the error names
        // shopId.
        return AddShopBookmarkRequest(
            shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddShopBookmarkRequest?) {
        // Null input is refused, so wrap this adapter with nullSafe to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopId")
        stringAdapter.toJson(writer, value_.shopId)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }

    /**
     * The capacity matches the item request because both type names are 22 characters long.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AddShopBookmarkRequest").append(')')
    }
}
