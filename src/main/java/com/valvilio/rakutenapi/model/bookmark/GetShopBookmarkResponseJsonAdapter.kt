/*
 * Converts JSON objects to and from GetShopBookmarkResponse with Moshi's streaming reader and
 * writer. The constructor asks the Moshi instance for one adapter per property type. fromJson
 * matches each key against the options table by position and passes the value to the matching
 * adapter. It skips unknown keys, then builds the response from whatever was read. toJson writes
 * the three keys in a fixed order through the same adapters.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetShopBookmarkResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetShopBookmarkResponse>() {
    /**
     * A key's position here is the branch number in fromJson: status is 0, message is 1 and
     * shopBookmark is 2. Reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "message", "shopBookmark")

    /**
     * Int::class.javaObjectType asks for java.lang.Integer rather than primitive int, so the
     * property can hold null.
     */
    private val statusAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "status",
        )

    private val messageAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "message",
        )

    private val shopBookmarkAdapter: JsonAdapter<ShopBookmark?> =
        moshi.adapter(
            ShopBookmark::class.java,
            emptySet(),
            "shopBookmark",
        )

    override fun fromJson(reader: JsonReader): GetShopBookmarkResponse? {
        // A key that never appears leaves its variable null, and a repeated key keeps only its
        // last value.
        var status: Int? = null
        var message: List<String>? = null
        var shopBookmark: ShopBookmark? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so that name must be
                    // skipped before its value is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = statusAdapter.fromJson(reader)
                }
                1 -> {
                    message = messageAdapter.fromJson(reader)
                }
                2 -> {
                    shopBookmark = shopBookmarkAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return GetShopBookmarkResponse(
            status = status,
            message = message,
            shopBookmark = shopBookmark,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetShopBookmarkResponse?,
    ) {
        // Null is rejected here rather than written, so callers that need null output wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("shopBookmark")
        shopBookmarkAdapter.toJson(writer, value.shopBookmark)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetShopBookmarkResponse)"
}
