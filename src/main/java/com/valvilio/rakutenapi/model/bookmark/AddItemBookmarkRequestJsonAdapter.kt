/*
 * Converts AddItemBookmarkRequest to and from JSON with Moshi through one shared String adapter.
 * Since all three properties are non-null, reading fails with a JsonDataException when a known key
 * holds JSON null. It also fails after the object closes if a key never appeared. Unknown keys are
 * skipped, and writing emits shopId, itemId and platform in that order.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddItemBookmarkRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddItemBookmarkRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shopId", "itemId", "platform")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "shopId")

    override fun fromJson(reader: JsonReader): AddItemBookmarkRequest {
        reader.beginObject()
        var shopId: String? = null
        var itemId: String? = null
        var platform: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null causes a throw at once, naming the property and the reader's path,
                // rather than waiting for the final check.
                0 -> shopId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopId",
                        "shopId", reader)
                1 -> itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId",
                        "itemId", reader)
                2 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "platform", "platform", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null here means the key was absent, since explicit nulls were already rejected in the
        // loop; for example, an object with only shopId and itemId fails on platform.
        return AddItemBookmarkRequest(
            shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
            itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            platform = platform ?: throw Util.missingProperty("platform", "platform", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddItemBookmarkRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopId")
        stringAdapter.toJson(writer, value_.shopId)
        writer.name("itemId")
        stringAdapter.toJson(writer, value_.itemId)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }

    /**
     * The capacity is 44 characters: 21 for the prefix, 22 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AddItemBookmarkRequest").append(')')
    }
}
