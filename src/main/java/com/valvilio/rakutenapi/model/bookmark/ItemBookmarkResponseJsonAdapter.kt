/*
 * Converts ItemBookmarkResponse objects to and from JSON with Moshi, reading the "status" and
 * "itemBookmark" keys and handing each value to a delegate adapter obtained once from the Moshi
 * instance in the constructor. fromJson walks one JSON object, storing whichever known keys appear
 * and skipping the rest, then builds the response; toJson writes both keys back in a fixed order.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ItemBookmarkResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ItemBookmarkResponse>() {
    /**
     * Index order here must match the branches in fromJson: selectName returns 0 for "status", 1
     * for "itemBookmark" and -1 for any other key.
     */
    private val options: Options = Options.of("status", "itemBookmark")
    private val statusAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "status")
    private val itemBookmarkAdapter =
        moshi.adapter<ItemBookmark>(ItemBookmark::class.java, emptySet(), "itemBookmark")

    override fun fromJson(reader: JsonReader): ItemBookmarkResponse {
        var status: Int? = null
        var itemBookmark: ItemBookmark? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader)
                1 -> itemBookmark = itemBookmarkAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ItemBookmarkResponse(status, itemBookmark)
    }

    override fun toJson(writer: JsonWriter, value: ItemBookmarkResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("itemBookmark")
        itemBookmarkAdapter.toJson(writer, value.itemBookmark)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ItemBookmarkResponse)"
}
