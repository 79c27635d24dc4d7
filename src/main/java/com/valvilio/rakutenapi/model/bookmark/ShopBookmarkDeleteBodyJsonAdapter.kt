/*
 * Converts ShopBookmarkDeleteBody to and from JSON with Moshi and, because both properties are
 * non-null, enforces their presence while reading. One String adapter serves both keys; fromJson
 * collects values in a loop, rejecting an explicit JSON null at once and a missing key only after
 * the object closes, both as a JsonDataException carrying the reader's path.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ShopBookmarkDeleteBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopBookmarkDeleteBody>() {
    private val options: Options = Options.of("platform", "shopId")
    /**
     * The "platform" argument only labels this adapter in Moshi error messages; the same instance
     * also reads and writes "shopId".
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "platform")

    override fun fromJson(reader: JsonReader): ShopBookmarkDeleteBody {
        var platform: String? = null
        var shopId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> platform = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("platform", "platform", reader)
                1 -> shopId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("shopId", "shopId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"platform":"x"} the loop ends with shopId still null, so missingProperty
        // fails here rather than building a half-filled body.
        return ShopBookmarkDeleteBody(
            platform = platform ?: throw missingProperty("platform", "platform", reader),
            shopId = shopId ?: throw missingProperty("shopId", "shopId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopBookmarkDeleteBody?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("shopId")
        stringAdapter.toJson(writer, value.shopId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopBookmarkDeleteBody)"
}
