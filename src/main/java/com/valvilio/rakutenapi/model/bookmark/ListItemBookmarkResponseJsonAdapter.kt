/*
 * Reads and writes ListItemBookmarkResponse JSON objects with Moshi, delegating the "status"
 * integer and the "itemIds" string array to adapters built once from the Moshi instance. Keys
 * absent from the input leave their property null, unknown keys are skipped, and output names both
 * keys in that order.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi 用アダプタ。
 */
internal class ListItemBookmarkResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ListItemBookmarkResponse>() {
    private val options: Options = Options.of("status", "itemIds")
    private val statusAdapter =
        moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "status")
    /**
     * Builds the List<String> type at runtime because a class literal cannot carry the String type
     * argument.
     */
    private val itemIdsAdapter =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "itemIds",
        )

    override fun fromJson(reader: JsonReader): ListItemBookmarkResponse {
        var status: Int? = null
        var itemIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader)
                1 -> itemIds = itemIdsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ListItemBookmarkResponse(status, itemIds)
    }

    override fun toJson(writer: JsonWriter, value: ListItemBookmarkResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("itemIds")
        itemIdsAdapter.toJson(writer, value.itemIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ListItemBookmarkResponse)"
}
