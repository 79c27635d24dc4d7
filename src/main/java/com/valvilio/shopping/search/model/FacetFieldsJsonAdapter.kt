/*
 * Reads and writes the facet object of a search result as JSON, mapping eleven snake_case keys to
 * the eleven list fields of FacetFields. One shared list-of-strings adapter, obtained once from
 * SearchLookup.loadSearchResult, handles every value in both directions. fromJson gathers values
 * into locals while scanning keys in any order, then builds FacetFields once the object closes.
 * toJson always emits all eleven keys in the fixed order listed in options.
 */
package com.valvilio.shopping.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.search.SearchLookup

internal class FacetFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<FacetFields>() {

    /**
     * Each name's position in this list is the index selectName returns, so the order here must
     * match the numbered branches in fromJson. Inserting or reordering a key without renumbering
     * would store values under the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(

        "rakuten_product_category_id1",
        "rakuten_product_category_id2",
        "rakuten_product_category_id3",
        "rakuten_product_category_id4",
        "rakuten_product_category_id5",
        "campaign_type",
        "is_free_shipping",
        "item_point_rate",
        "genre_id_list",
        "campaign_tags",
        "brand_id")

    private val listAdapter: JsonAdapter<List<String>> = SearchLookup.loadSearchResult(moshi, Types.newParameterizedType(List::class.java, String::class.java), "rakutenProductCategoryId1", "adapter(...)")

    override fun fromJson(reader: JsonReader): FacetFields {
        // Every field starts as null, so a key absent from the input leaves that field null in the
        // result. If a key appears twice, the later value overwrites the earlier one.
        var rakutenProductCategoryId1: List<String>? = null
        var rakutenProductCategoryId2: List<String>? = null
        var rakutenProductCategoryId3: List<String>? = null
        var rakutenProductCategoryId4: List<String>? = null
        var rakutenProductCategoryId5: List<String>? = null
        var campaignType: List<String>? = null
        var isFreeShipping: List<String>? = null
        var itemPointRate: List<String>? = null
        var genreIdList: List<String>? = null
        var campaignTags: List<String>? = null
        var brandId: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rakutenProductCategoryId1 = listAdapter.fromJson(reader)
                1 -> rakutenProductCategoryId2 = listAdapter.fromJson(reader)
                2 -> rakutenProductCategoryId3 = listAdapter.fromJson(reader)
                3 -> rakutenProductCategoryId4 = listAdapter.fromJson(reader)
                4 -> rakutenProductCategoryId5 = listAdapter.fromJson(reader)
                5 -> campaignType = listAdapter.fromJson(reader)
                6 -> isFreeShipping = listAdapter.fromJson(reader)
                7 -> itemPointRate = listAdapter.fromJson(reader)
                8 -> genreIdList = listAdapter.fromJson(reader)
                9 -> campaignTags = listAdapter.fromJson(reader)
                10 -> brandId = listAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 because the key is not in options. Both the name and
                    // its whole value, including any nested object or array, are skipped so the
                    // loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Values are passed positionally, in the same order as the keys in options.
        return FacetFields(rakutenProductCategoryId1, rakutenProductCategoryId2, rakutenProductCategoryId3, rakutenProductCategoryId4, rakutenProductCategoryId5, campaignType, isFreeShipping, itemPointRate, genreIdList, campaignTags, brandId)
    }

    override fun toJson(writer: JsonWriter, value: FacetFields?) {
        // A null FacetFields is rejected rather than written as JSON null. Callers that need null
        // output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rakuten_product_category_id1")
        listAdapter.toJson(writer, value.rakutenProductCategoryId1)
        writer.name("rakuten_product_category_id2")
        listAdapter.toJson(writer, value.rakutenProductCategoryId2)
        writer.name("rakuten_product_category_id3")
        listAdapter.toJson(writer, value.rakutenProductCategoryId3)
        writer.name("rakuten_product_category_id4")
        listAdapter.toJson(writer, value.rakutenProductCategoryId4)
        writer.name("rakuten_product_category_id5")
        listAdapter.toJson(writer, value.rakutenProductCategoryId5)
        writer.name("campaign_type")
        listAdapter.toJson(writer, value.campaignType)
        writer.name("is_free_shipping")
        listAdapter.toJson(writer, value.freeShipping)
        writer.name("item_point_rate")
        listAdapter.toJson(writer, value.itemPointRate)
        writer.name("genre_id_list")
        listAdapter.toJson(writer, value.genreIdList)
        writer.name("campaign_tags")
        listAdapter.toJson(writer, value.campaignTags)
        writer.name("brand_id")
        listAdapter.toJson(writer, value.brandId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FacetFields)"
}
