/*
 * Converts SearchAdResponse.ShopItem to and from a JSON object with the keys itemId, shopId and
 * trackingCode. fromJson starts every field as null, fills the ones whose keys appear, skips
 * unknown keys and builds the item; toJson writes the three keys in the same order.
 */
package com.valvilio.rakutenapi.model.searchad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchAdResponse_ShopItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchAdResponse.ShopItem>() {

    /**
     * The index in this table is what selectName returns: 0 itemId, 1 shopId, 2 trackingCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf(
            "itemId",
            "shopId",
            "trackingCode"))

    /**
     * One adapter serves all three fields since each is a nullable string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "itemId")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchAdResponse.ShopItem)"
    }

    override fun fromJson(reader: JsonReader): SearchAdResponse.ShopItem {
        var itemId: String? = null
        var shopId: String? = null
        var trackingCode: String? = null

        reader.beginObject()


        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    reader.skipName()

                    reader.skipValue()
                }

                0 -> itemId = nullableStringAdapter.fromJson(reader)

                1 -> shopId = nullableStringAdapter.fromJson(reader)
                2 -> trackingCode = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // A missing key and a null value both leave the field null, so an empty object yields an
        // item with three nulls.
        return SearchAdResponse.ShopItem(itemId, shopId, trackingCode)
    }

    override fun toJson(writer: JsonWriter, value_: SearchAdResponse.ShopItem?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("itemId")
            nullableStringAdapter.toJson(writer, value_.itemId)
            writer.name("shopId")
            nullableStringAdapter.toJson(writer, value_.shopId)
            writer.name("trackingCode")
            nullableStringAdapter.toJson(writer, value_.trackingCode)
            writer.endObject()

            return
        } else {
            // A null item cannot be written unless the adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }
}
