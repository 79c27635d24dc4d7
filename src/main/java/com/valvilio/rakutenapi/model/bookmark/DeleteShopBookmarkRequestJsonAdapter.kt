/*
 * Reads and writes DeleteShopBookmarkRequest as a JSON object with one known key, "shopBookmarks",
 * which holds an array of ShopBookmarkDeleteBody values. fromJson skips any other key and requires
 * the array to be present and non-null. toJson writes only that key. It follows the same steps as
 * the item bookmark request adapter, with the element type swapped.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DeleteShopBookmarkRequestJsonAdapter (moshi: Moshi) :
    JsonAdapter<DeleteShopBookmarkRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shopBookmarks")
    /**
     * Elements are converted by whatever adapter Moshi supplies for ShopBookmarkDeleteBody.
     */
    private val shopBookmarksAdapter: JsonAdapter<List<ShopBookmarkDeleteBody>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    ShopBookmarkDeleteBody::class.java), emptySet(), "shopBookmarks")

    override fun fromJson(reader: JsonReader): DeleteShopBookmarkRequest {
        var shopBookmarks: List<ShopBookmarkDeleteBody>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null array throws unexpectedNull at once, and a missing key throws
                // missingProperty after endObject; if the key repeats, the last array is kept.
                0 -> shopBookmarks = shopBookmarksAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("shopBookmarks", "shopBookmarks", reader);
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }}
        reader.endObject()
        return DeleteShopBookmarkRequest(shopBookmarks=
        shopBookmarks ?: throw Util.missingProperty("shopBookmarks", "shopBookmarks", reader));
    }

    override fun toJson(writer: JsonWriter, value_: DeleteShopBookmarkRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopBookmarks")
        shopBookmarksAdapter.toJson(writer, value_.shopBookmarks)
        writer.endObject()}

    /**
     * 47 is the length of "GeneratedJsonAdapter(DeleteShopBookmarkRequest)".
     */
    override fun toString(): String  = buildString(47) {
        append("GeneratedJsonAdapter(").append("DeleteShopBookmarkRequest").append(')')
    }
}
