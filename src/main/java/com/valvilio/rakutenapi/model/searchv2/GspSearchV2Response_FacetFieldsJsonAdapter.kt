/*
 * Converts between a JSON object of eleven string-array facet keys and
 * GspSearchV2Response.FacetFields using Moshi. fromJson walks the object once and matches each key
 * against options by position. It decodes each value with the one shared List<String> adapter into
 * a local variable, then builds FacetFields from those locals at the end. toJson writes the same
 * eleven keys back in a fixed order. Every property is nullable, so an empty object {} reads as a
 * FacetFields whose eleven values are all null.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class GspSearchV2Response_FacetFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<GspSearchV2Response.FacetFields>() {

  /**
   * The key order here is what fromJson relies on: selectName returns a key's position in this
   * list, so "campaign_type" yields 5 and is stored in campaignType. Inserting or reordering a key
   * shifts every later index, so the when branches must be renumbered to match.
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

  /**
   * One adapter serves all eleven keys because each value is read as a JSON array of strings, and
   * Moshi's list adapter reads a JSON null as null.
   */
  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "rakutenProductCategoryId1")

  override fun fromJson(reader: JsonReader): GspSearchV2Response.FacetFields {
    reader.beginObject()

    var rakutenProductCategoryId1: List<String>? = null
    var rakutenProductCategoryId2: List<String>? = null
    var rakutenProductCategoryId3: List<String>? = null
    var rakutenProductCategoryId4: List<String>? = null
    var rakutenProductCategoryId5: List<String>? = null
    var campaignType: List<String>? = null
    var freeShipping: List<String>? = null
    var itemPointRate: List<String>? = null
    var genreIdList: List<String>? = null
    var campaignTags: List<String>? = null
    var brandIds: List<String>? = null

    // A key that is absent from the input leaves its local null, and a key that appears twice
    // keeps the value read last.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rakutenProductCategoryId1 = stringListAdapter.fromJson(reader)
        1 -> rakutenProductCategoryId2 = stringListAdapter.fromJson(reader)
        2 -> rakutenProductCategoryId3 = stringListAdapter.fromJson(reader)
        3 -> rakutenProductCategoryId4 = stringListAdapter.fromJson(reader)
        4 -> rakutenProductCategoryId5 = stringListAdapter.fromJson(reader)
        5 -> campaignType = stringListAdapter.fromJson(reader)
        6 -> freeShipping = stringListAdapter.fromJson(reader)
        7 -> itemPointRate = stringListAdapter.fromJson(reader)
        8 -> genreIdList = stringListAdapter.fromJson(reader)
        9 -> campaignTags = stringListAdapter.fromJson(reader)
        10 -> brandIds = stringListAdapter.fromJson(reader)
        -1 -> {
          // selectName does not consume a name it cannot match, so the name is skipped first and
          // then its value, whatever its shape. A key such as "score" is dropped without error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are positional, so their order must follow the FacetFields constructor. Note
    // that is_free_shipping is stored as freeShipping and brand_id as brandIds.
    return GspSearchV2Response.FacetFields(
           rakutenProductCategoryId1,
           rakutenProductCategoryId2,
           rakutenProductCategoryId3,
           rakutenProductCategoryId4,
           rakutenProductCategoryId5,
           campaignType,
           freeShipping,
           itemPointRate,
           genreIdList,
           campaignTags,
           brandIds
           )
  }

  override fun toJson(writer: JsonWriter, value_: GspSearchV2Response.FacetFields?) {
    // A null object is refused here; wrapping the adapter with nullSafe() makes Moshi write JSON
    // null instead of calling this method.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is paired with its value. Under Moshi's default of not serializing nulls, a null
    // property drops the whole pair rather than writing null.
    writer.name("rakuten_product_category_id1")
    stringListAdapter.toJson(writer, value_.rakutenProductCategoryId1)
    writer.name("rakuten_product_category_id2")
    stringListAdapter.toJson(writer, value_.rakutenProductCategoryId2)
    writer.name("rakuten_product_category_id3")
    stringListAdapter.toJson(writer, value_.rakutenProductCategoryId3)
    writer.name("rakuten_product_category_id4")
    stringListAdapter.toJson(writer, value_.rakutenProductCategoryId4)
    writer.name("rakuten_product_category_id5")
    stringListAdapter.toJson(writer, value_.rakutenProductCategoryId5)
    writer.name("campaign_type")
    stringListAdapter.toJson(writer, value_.campaignType)
    writer.name("is_free_shipping")
    stringListAdapter.toJson(writer, value_.freeShipping)
    writer.name("item_point_rate")
    stringListAdapter.toJson(writer, value_.itemPointRate)
    writer.name("genre_id_list")
    stringListAdapter.toJson(writer, value_.genreIdList)
    writer.name("campaign_tags")
    stringListAdapter.toJson(writer, value_.campaignTags)
    writer.name("brand_id")
    stringListAdapter.toJson(writer, value_.brandIds)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GspSearchV2Response.FacetFields)"
}
