/*
 * Reads and writes ItemBookmark JSON objects with Moshi's streaming reader and writer. Two shared
 * adapters do all value conversion: one for the seven String properties and one for the two Long
 * prices. fromJson walks the object's keys and uses each key's index in the options table to pick
 * which local variable receives the value. It then builds the ItemBookmark from those variables.
 * toJson writes all nine keys in one fixed order through the same two adapters.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItemBookmarkJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ItemBookmark>() {
    /**
     * Indices run 0 to 8 in this order and must stay aligned with the when branches in fromJson.
     * For example, minPrice sits at index 6 and is read by longAdapter into minPrice.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "platform",
            "itemId",
            "itemName",
            "shopId",
            "categoryId",
            "categoryName",
            "minPrice",
            "maxPrice",
            "bookmarkedTime",
        )

    /**
     * One instance serves all seven String properties; the "platform" label is only the name given
     * for this lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "platform",
        )

    /**
     * Shared by minPrice and maxPrice; javaObjectType requests java.lang.Long so that a price can
     * remain null.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "minPrice",
        )

    override fun fromJson(reader: JsonReader): ItemBookmark? {
        // Each variable starts null and stays so if its key never appears, and a repeated key
        // keeps its last value.
        var platform: String? = null
        var itemId: String? = null
        var itemName: String? = null
        var shopId: String? = null
        var categoryId: String? = null
        var categoryName: String? = null
        var minPrice: Long? = null
        var maxPrice: Long? = null
        var bookmarkedTime: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped first and
                    // then its whole value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    platform = stringAdapter.fromJson(reader)
                }
                1 -> {
                    itemId = stringAdapter.fromJson(reader)
                }
                2 -> {
                    itemName = stringAdapter.fromJson(reader)
                }
                3 -> {
                    shopId = stringAdapter.fromJson(reader)
                }
                4 -> {
                    categoryId = stringAdapter.fromJson(reader)
                }
                5 -> {
                    categoryName = stringAdapter.fromJson(reader)
                }
                6 -> {
                    minPrice = longAdapter.fromJson(reader)
                }
                7 -> {
                    maxPrice = longAdapter.fromJson(reader)
                }
                8 -> {
                    bookmarkedTime = stringAdapter.fromJson(reader)
                }
            }
        }
        // Consumes the closing brace so the reader sits just after this object, where an enclosing
        // adapter expects it.
        reader.endObject()
        return ItemBookmark(
            platform = platform,
            itemId = itemId,
            itemName = itemName,
            shopId = shopId,
            categoryId = categoryId,
            categoryName = categoryName,
            minPrice = minPrice,
            maxPrice = maxPrice,
            bookmarkedTime = bookmarkedTime,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ItemBookmark?,
    ) {
        // A null ItemBookmark throws here; wrapping with nullSafe() is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The nine keys are written in this fixed order regardless of the order they were read in.
        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("itemName")
        stringAdapter.toJson(writer, value.itemName)
        writer.name("shopId")
        stringAdapter.toJson(writer, value.shopId)
        writer.name("categoryId")
        stringAdapter.toJson(writer, value.categoryId)
        writer.name("categoryName")
        stringAdapter.toJson(writer, value.categoryName)
        writer.name("minPrice")
        longAdapter.toJson(writer, value.minPrice)
        writer.name("maxPrice")
        longAdapter.toJson(writer, value.maxPrice)
        writer.name("bookmarkedTime")
        stringAdapter.toJson(writer, value.bookmarkedTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ItemBookmark)"
}
