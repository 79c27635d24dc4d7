/*
 * Serializes Restriction.SearchDisplaySettingDefinition as a JSON object holding an integer id and
 * four boolean flags, and parses it back. Parsing walks the object's keys in whatever order they
 * arrive, routes each known one by its index in options to the id adapter or the single shared
 * Boolean adapter, skips the rest, and builds the definition with null for any key not seen.
 * Writing names the five keys in the order of options and hands each value, null included, to its
 * adapter.
 */
package com.valvilio.shopping.common.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

public class Restriction_SearchDisplaySettingDefinitionJsonAdapter(moshi: Moshi) :
    JsonAdapter<Restriction.SearchDisplaySettingDefinition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "isIncludeInResult", "isShowProductTitle",
      "isShowProductDescription", "isShowAddToCartButton")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType,
      kotlin.collections.emptySet(), "id")

  /**
   * Although looked up under the name isIncludeInResult, this one boxed Boolean adapter decodes
   * and encodes all four flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaObjectType,
      kotlin.collections.emptySet(), "isIncludeInResult")

  override fun fromJson(reader: JsonReader): Restriction.SearchDisplaySettingDefinition? {
    reader.beginObject()
    var id: Int? = null
    var isIncludeInResult: Boolean? = null
    var isShowProductTitle: Boolean? = null
    var isShowProductDescription: Boolean? = null
    var isShowAddToCartButton: Boolean? = null
    while (reader.hasNext()) {
      // Branch numbers follow options: index 0 is id and 1 to 4 are the flags in their listed
      // order, so reordering that list means renumbering these branches.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = idAdapter.fromJson(reader)
        1 -> isIncludeInResult = booleanAdapter.fromJson(reader)
        2 -> isShowProductTitle = booleanAdapter.fromJson(reader)
        3 -> isShowProductDescription = booleanAdapter.fromJson(reader)
        4 -> isShowAddToCartButton = booleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Restriction.SearchDisplaySettingDefinition(
        id = id,
        isIncludeInResult = isIncludeInResult,
        isShowProductTitle = isShowProductTitle,
        isShowProductDescription = isShowProductDescription,
        isShowAddToCartButton = isShowAddToCartButton
    )
  }

  override fun toJson(writer: JsonWriter, value_: Restriction.SearchDisplaySettingDefinition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("isIncludeInResult")
    booleanAdapter.toJson(writer, value_.isIncludeInResult)
    writer.name("isShowProductTitle")
    booleanAdapter.toJson(writer, value_.isShowProductTitle)
    writer.name("isShowProductDescription")
    booleanAdapter.toJson(writer, value_.isShowProductDescription)
    writer.name("isShowAddToCartButton")
    booleanAdapter.toJson(writer, value_.isShowAddToCartButton)
    writer.endObject()
  }

  /**
   * Capacity 64 fits the text exactly: 21 prefix characters, 42 for the type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("Restriction.SearchDisplaySettingDefinition")
      append(')') }
}
