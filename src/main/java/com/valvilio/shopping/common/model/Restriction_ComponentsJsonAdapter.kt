/*
 * Maps Restriction.Components to and from a JSON object with two upper snake case keys,
 * PLACEHOLDER_PAGE and SEARCH_DISPLAY_SETTING, each holding a list that a list adapter decodes by
 * element type. The Kotlin properties use camel case, so the key strings in the options table and
 * in toJson are the only link between the two spellings and must match for a round trip.
 */
package com.valvilio.shopping.common.model

import com.valvilio.shopping.common.model.Restriction.Components
import com.valvilio.shopping.common.model.Restriction.PlaceholderPageDefinition
import com.valvilio.shopping.common.model.Restriction.SearchDisplaySettingDefinition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Restriction_ComponentsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Components>() {
  /**
   * Matching is exact on these strings, so a camel case key such as placeholderPage in the input
   * is treated as unknown and skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("PLACEHOLDER_PAGE", "SEARCH_DISPLAY_SETTING")

  private val placeholderPageAdapter: JsonAdapter<List<PlaceholderPageDefinition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlaceholderPageDefinition::class.java), emptySet(),
      "placeholderPage")

  private val searchDisplaySettingAdapter: JsonAdapter<List<SearchDisplaySettingDefinition>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchDisplaySettingDefinition::class.java), emptySet(),
      "searchDisplaySetting")

  /**
   * Capacity 44 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Restriction.Components").append(')') }

  override fun fromJson(reader: JsonReader): Components {
    var placeholderPage: List<PlaceholderPageDefinition>? = null
    var searchDisplaySetting: List<SearchDisplaySettingDefinition>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> placeholderPage = placeholderPageAdapter.fromJson(reader)
        1 -> searchDisplaySetting = searchDisplaySettingAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Either list stays null when its key is absent, which is different from an empty array.
    reader.endObject()
    return Components(
        placeholderPage = placeholderPage,
        searchDisplaySetting = searchDisplaySetting,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Components?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PLACEHOLDER_PAGE")
    placeholderPageAdapter.toJson(writer, value_.placeholderPage)
    writer.name("SEARCH_DISPLAY_SETTING")
    searchDisplaySettingAdapter.toJson(writer, value_.searchDisplaySetting)
    writer.endObject()
  }
}
