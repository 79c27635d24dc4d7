/*
 * Converts DeleteItemBookmarkBody to and from a JSON object with "platform" and "itemId" keys.
 * fromJson collects both keys into nullable locals and builds the body only after the object
 * closes, so the keys may come in any order. toJson writes platform, then itemId, and one string
 * adapter serves both fields.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DeleteItemBookmarkBodyJsonAdapter (moshi:Moshi) :
    JsonAdapter<DeleteItemBookmarkBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("platform", "itemId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "platform")

    override fun fromJson(reader: JsonReader): DeleteItemBookmarkBody {
        var platform: String? = null
        var itemId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key; that key's
            // name and value are then skipped, so extra keys are ignored.
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once via unexpectedNull, while a key that never
                // appears is caught only after the loop by missingProperty; e.g. {"platform":"x"}
                // fails on itemId at construction.
                0 -> platform = stringAdapter.fromJson(reader) ?:
                               throw Util.unexpectedNull("platform", "platform", reader)
                1 -> itemId = stringAdapter.fromJson(reader) ?:
                               throw Util.unexpectedNull("itemId", "itemId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteItemBookmarkBody(
                platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
                itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteItemBookmarkBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("itemId")
        stringAdapter.toJson(writer, value_.itemId)
        writer.endObject()
    }

    /**
     * 44 is the length of "GeneratedJsonAdapter(DeleteItemBookmarkBody)".
     */
    override fun toString(): String= buildString(44) {
        append("GeneratedJsonAdapter(").append("DeleteItemBookmarkBody").append(')')
    }
}
