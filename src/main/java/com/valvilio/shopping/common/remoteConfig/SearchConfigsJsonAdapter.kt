/*
 * Reads and writes SearchConfigs as a JSON object whose one key, "searchResult", maps to the
 * searchResultConfigList property. The list and its SourceConfig items are handled by an adapter
 * resolved from Moshi. Unknown keys are skipped on input, and the key is always written on output.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SearchConfigsJsonAdapter(moshi: Moshi) : JsonAdapter<SearchConfigs>() {


  private val options: JsonReader.Options = JsonReader.Options.of("searchResult")

  private val nullableSourceConfigListAdapter: JsonAdapter<List<SourceConfig>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, SourceConfig::class.java), emptySet()
              , "searchResultConfigList")

  /**
   * The capacity of 35 covers 21 prefix characters, 13 for SearchConfigs and one for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("SearchConfigs").append(')')
  }

  public override fun fromJson(reader: JsonReader): SearchConfigs {

    var nullableSourceConfigList: List<SourceConfig>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // If "searchResult" is absent, searchResultConfigList stays null; if it is repeated, the
        // last list wins.
        0 -> { nullableSourceConfigList = nullableSourceConfigListAdapter.fromJson(reader) }

      }
    }
    reader.endObject()
    return SearchConfigs(
        searchResultConfigList = nullableSourceConfigList
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchConfigs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The written key is "searchResult", not the property name, so the output matches what
    // fromJson accepts.
    writer.name("searchResult")
    nullableSourceConfigListAdapter.toJson(writer, value_.searchResultConfigList)
    writer.endObject()
  }
}
