/*
 * Converts SearchAdResponse to and from a JSON object whose three keys are all optional. fromJson
 * fills locals by matching keys against the options table, leaving any absent or null key as null.
 * It calls the constructor directly since no property has a default, and toJson writes the keys
 * back in the same order.
 */
package com.valvilio.rakutenapi.model.searchad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SearchAdResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchAdResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf(
            "items",
            "status",
            "totalNumber"))

    /**
     * Built from the parameterized type List<ShopItem> so Moshi supplies a list adapter that
     * converts each element with the ShopItem adapter it resolves.
     */
    private val nullableListOfShopItemAdapter: JsonAdapter<List<SearchAdResponse.ShopItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::
class.java, SearchAdResponse.ShopItem::class.java
            ),
            emptySet(), "items")

    /**
     * Used for both status and totalNumber.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SearchAdResponse)"
    }

    override fun fromJson(reader: JsonReader): SearchAdResponse {
        var items: List<SearchAdResponse.ShopItem>? = null
        var status: Int? = null
        var totalNumber: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values, so extra fields in the
            // response do not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> items = nullableListOfShopItemAdapter.fromJson(reader)
                1 -> status = nullableIntAdapter.fromJson(reader)

                2 -> totalNumber = nullableIntAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return SearchAdResponse(items, status, totalNumber)
    }

    override fun toJson(writer: JsonWriter, value_: SearchAdResponse?) {
        if (value_ != null) {
            writer.beginObject()
            writer.name("items")
            nullableListOfShopItemAdapter.toJson(writer, value_.items)
            writer.name("status")
            nullableIntAdapter.toJson(writer, value_.status)
            writer.name("totalNumber")
            nullableIntAdapter.toJson(writer, value_.totalNumber)
            writer.endObject()

            return
        } else {
            // A null response is rejected; wrapping the adapter with nullSafe() allows it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }
}
