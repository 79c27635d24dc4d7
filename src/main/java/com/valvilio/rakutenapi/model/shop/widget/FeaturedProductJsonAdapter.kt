/*
 * Converts FeaturedProduct to and from a JSON object by hand, giving each field to a Moshi adapter
 * that is built once from the Moshi instance passed in. fromJson walks the object's keys, matches
 * each one against the options table, and leaves any absent key null. toJson writes all five keys
 * in a fixed order, whatever their values.
 */
package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.valvilio.rakutenapi.model.RAMultiLang

class FeaturedProductJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeaturedProduct>() {
  /**
   * The key order here sets the indexes that selectName returns, so the when branches below must
   * follow the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "titleMultiLang",
      "isEnabled", "showOutOfStock", "list")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      setOf(), "title")

  private val multiLangAdapter: JsonAdapter<RAMultiLang?> = moshi.adapter<RAMultiLang?>(RAMultiLang::class.java,
      setOf(), "titleMultiLang")

  /**
   * javaObjectType asks for the boxed Boolean so that a nullable value fits, and this one adapter
   * serves both isEnabled and showOutOfStock.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      setOf(), "isEnabled")

  /**
   * The parameterized type makes Moshi build a list adapter whose elements go through the
   * FeaturedProductId adapter.
   */
  private val listAdapter: JsonAdapter<List<FeaturedProduct.FeaturedProductId>?> =
      moshi.adapter<List<FeaturedProduct.FeaturedProductId>?>(Types.newParameterizedType(List::class.java,
      FeaturedProduct.FeaturedProductId::class.java), setOf(), "list")

  override fun toString(): String = "GeneratedJsonAdapter(FeaturedProduct)"

  override fun fromJson(reader: JsonReader): FeaturedProduct {
    var title: String? = null
    var titleMultiLang: RAMultiLang? = null
    var isEnabled: Boolean? = null
    var showOutOfStock: Boolean? = null
    var list: List<FeaturedProduct.FeaturedProductId>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so if the object holds two title entries the
      // last one wins.
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        1 -> titleMultiLang = multiLangAdapter.fromJson(reader)
        2 -> isEnabled = booleanAdapter.fromJson(reader)
        3 -> showOutOfStock = booleanAdapter.fromJson(reader)
        4 -> list = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName is needed because selectName leaves an unmatched name unread, and the value
          // is then skipped so that the next pass of the loop sees a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeaturedProduct(
        title = title,
        titleMultiLang = titleMultiLang,
        isEnabled = isEnabled,
        showOutOfStock = showOutOfStock,
        list = list
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeaturedProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("titleMultiLang")
    multiLangAdapter.toJson(writer, value_.titleMultiLang)
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("showOutOfStock")
    booleanAdapter.toJson(writer, value_.showOutOfStock)
    writer.name("list")
    listAdapter.toJson(writer, value_.list)
    writer.endObject()
  }
}
