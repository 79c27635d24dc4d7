/*
 * Converts ItemMetaStrModel to and from a JSON object with a single list_price key, handing the
 * nested value to a ListPriceModel adapter obtained once at construction.
 */
package com.valvilio.shopping.search.model

import app.search.SearchLookup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ItemMetaStrModelJsonAdapter(moshi: Moshi) : JsonAdapter<ItemMetaStrModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list_price")

    private val listPriceAdapter: JsonAdapter<ListPriceModel> = SearchLookup.loadSearchResult(moshi, ListPriceModel::class.java, "list_price", "adapter(...)")

    override fun fromJson(reader: JsonReader): ItemMetaStrModel {
        // Stays null when list_price is absent. Other keys are skipped without error, so extra
        // fields in the input do not break parsing.
        var listPrice: ListPriceModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> listPrice = listPriceAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ItemMetaStrModel(listPrice)
    }

    override fun toJson(writer: JsonWriter, value: ItemMetaStrModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list_price")
        // list_price is written on every call, even when the model's value is null, and
        // listPriceAdapter decides how that null is represented.
        listPriceAdapter.toJson(writer, value.list_price)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ItemMetaStrModel)"
}
