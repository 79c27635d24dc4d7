/*
 * Reads and writes DeleteItemBookmarkRequest as a JSON object whose only known key,
 * "itemBookmarks", holds an array of item bookmark bodies. fromJson scans every key, keeps the
 * array, skips the rest and then requires the array to be present. toJson writes that one key.
 * Each array element goes through the adapter Moshi supplies for DeleteItemBookmarkBody.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DeleteItemBookmarkRequestJsonAdapter (moshi: Moshi) :
    JsonAdapter<DeleteItemBookmarkRequest>() {
        private val options: JsonReader.Options = JsonReader.Options.of("itemBookmarks")
        /**
         * List adapter built from the MutableList<DeleteItemBookmarkBody> type; an empty JSON
         * array is accepted and yields an empty list.
         */
        private val itemBookmarksAdapter: JsonAdapter<List<DeleteItemBookmarkBody>> =
                moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                DeleteItemBookmarkBody::class.java), emptySet(), "itemBookmarks")

    override fun fromJson(reader: JsonReader): DeleteItemBookmarkRequest {
        var itemBookmarks: List<DeleteItemBookmarkBody>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null array throws here, but an absent key throws only at construction, so
                // {} fails with missingProperty.
                0 -> itemBookmarks = itemBookmarksAdapter.fromJson(reader) ?:
                                     throw Util.unexpectedNull("itemBookmarks", "itemBookmarks", reader);
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }}
        reader.endObject()
        return DeleteItemBookmarkRequest(itemBookmarks=
                itemBookmarks ?: throw Util.missingProperty("itemBookmarks", "itemBookmarks", reader));
        }

    override fun toJson(writer: JsonWriter, value_: DeleteItemBookmarkRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemBookmarks")
        itemBookmarksAdapter.toJson(writer, value_.itemBookmarks)
        writer.endObject()}

    /**
     * 47 is the length of "GeneratedJsonAdapter(DeleteItemBookmarkRequest)".
     */
    override fun toString(): String  = buildString(47) {
        append("GeneratedJsonAdapter(").append("DeleteItemBookmarkRequest").append(')')
    }

}
