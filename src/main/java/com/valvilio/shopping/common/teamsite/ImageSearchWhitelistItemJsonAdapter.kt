/*
 * Converts ImageSearchWhitelistItem to and from a JSON object with Moshi, using one String adapter
 * for both fields. It needs no mask or reflection because neither property has a default. Both
 * keys must appear with non-null values, or reading fails.
 */
package com.valvilio.shopping.common.teamsite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageSearchWhitelistItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageSearchWhitelistItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category_id", "score")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "categoryId")

    override fun fromJson(reader: JsonReader): ImageSearchWhitelistItem {
        var categoryId: String? = null
        var score: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here with the exception built by
                    // Util.unexpectedNull, naming the property and the JSON key, instead of being
                    // stored.
                    categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "category_id",
                            reader)
                }
                1 -> {
                    score = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
                            reader)
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null, and the exception from
        // Util.missingProperty is thrown, so {"score": "1"} fails on categoryId.
        return ImageSearchWhitelistItem(
            categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id",
                    reader),
            score = score ?: throw Util.missingProperty("score", "score",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageSearchWhitelistItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_id")
        stringAdapter.toJson(writer, value.categoryId)
        writer.name("score")
        stringAdapter.toJson(writer, value.score)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(" + "ImageSearchWhitelistItem" + ")"

}
