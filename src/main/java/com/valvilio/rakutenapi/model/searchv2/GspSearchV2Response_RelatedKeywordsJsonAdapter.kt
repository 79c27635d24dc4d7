/*
 * Maps GspSearchV2Response.RelatedKeywords to and from a JSON object with one key, suggestions,
 * whose value is an array of objects. Each element is handled by Moshi's list adapter for
 * GspSearchV2Response.Suggestions, which in turn uses whatever adapter Moshi holds for
 * Suggestions. Unknown keys are skipped, and a missing or null suggestions key leaves the property
 * null.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class GspSearchV2Response_RelatedKeywordsJsonAdapter(moshi: Moshi) : JsonAdapter<GspSearchV2Response.RelatedKeywords>() {

  private val options: JsonReader.Options = JsonReader.Options.of("suggestions")

  /**
   * This adapter is created in a property initializer, so the element adapter lookup happens once
   * at construction and is reused for every read and write.
   */
  private val suggestionsListAdapter: JsonAdapter<List<GspSearchV2Response.Suggestions>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          GspSearchV2Response.Suggestions::class.java), emptySet(), "suggestions")

  override fun fromJson(reader: JsonReader): GspSearchV2Response.RelatedKeywords {
    reader.beginObject()

    var suggestions: List<GspSearchV2Response.Suggestions>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> suggestions = suggestionsListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GspSearchV2Response.RelatedKeywords(
           suggestions
           )
  }

  override fun toJson(writer: JsonWriter, value_: GspSearchV2Response.RelatedKeywords?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestions")
    suggestionsListAdapter.toJson(writer, value_.suggestions)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GspSearchV2Response.RelatedKeywords)"
}
