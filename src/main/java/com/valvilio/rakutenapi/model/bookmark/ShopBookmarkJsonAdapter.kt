/*
 * Maps ShopBookmark to and from JSON with Moshi, covering seven keys. A shared String adapter
 * handles the six string properties and a List<String> adapter handles followedItemIds, both
 * obtained once from the Moshi instance. fromJson fills local variables as keys arrive in any
 * order, skips unknown keys, and builds the bookmark with null for anything absent; toJson writes
 * all seven names in declaration order.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ShopBookmarkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopBookmark>() {
    /**
     * Positions here are the numbers matched in fromJson: for example "followedItemIds" is index 5
     * and "bookmarkedTime" index 6, so inserting a name shifts every later branch.
     */
    private val options: Options = Options.of(
        "platform", "shopId", "merchantId", "shopUrl", "shopName",
        "followedItemIds", "bookmarkedTime",
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "platform")
    private val followedItemIdsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "followedItemIds",
        )

    override fun fromJson(reader: JsonReader): ShopBookmark {
        var platform: String? = null
        var shopId: String? = null
        var merchantId: String? = null
        var shopUrl: String? = null
        var shopName: String? = null
        var followedItemIds: List<String>? = null
        var bookmarkedTime: String? = null
        reader.beginObject()
        // A key repeated in the input is read again and its last value wins, since each branch
        // simply overwrites its variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> platform = stringAdapter.fromJson(reader)
                1 -> shopId = stringAdapter.fromJson(reader)
                2 -> merchantId = stringAdapter.fromJson(reader)
                3 -> shopUrl = stringAdapter.fromJson(reader)
                4 -> shopName = stringAdapter.fromJson(reader)
                5 -> followedItemIds = followedItemIdsAdapter.fromJson(reader)
                6 -> bookmarkedTime = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopBookmark(
            platform, shopId, merchantId, shopUrl, shopName, followedItemIds, bookmarkedTime,
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopBookmark?) {
        // Callers that may pass null must wrap this adapter with nullSafe, which writes JSON null
        // itself and never calls this method with null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("shopId")
        stringAdapter.toJson(writer, value.shopId)
        writer.name("merchantId")
        stringAdapter.toJson(writer, value.merchantId)
        writer.name("shopUrl")
        stringAdapter.toJson(writer, value.shopUrl)
        writer.name("shopName")
        stringAdapter.toJson(writer, value.shopName)
        writer.name("followedItemIds")
        followedItemIdsAdapter.toJson(writer, value.followedItemIds)
        writer.name("bookmarkedTime")
        stringAdapter.toJson(writer, value.bookmarkedTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopBookmark)"
}
