/*
 * Reads and writes GspSearchV2Response.Suggestions, the element type of the related-keywords list,
 * as a JSON object with one string key, suggestion. Other keys are skipped, and a missing or null
 * suggestion gives a null property. toJson emits that one key and throws on a null object.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class GspSearchV2Response_SuggestionsJsonAdapter(moshi: Moshi) : JsonAdapter<GspSearchV2Response.Suggestions>() {

  private val options: JsonReader.Options = JsonReader.Options.of("suggestion")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "suggestion")

  override fun fromJson(reader: JsonReader): GspSearchV2Response.Suggestions {
    reader.beginObject()

    var suggestion: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> suggestion = stringAdapter.fromJson(reader)
        -1 -> {
          // selectName leaves an unknown name unread, so skipName must come before skipValue;
          // otherwise the reader would still be positioned on the name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GspSearchV2Response.Suggestions(
           suggestion
           )
  }

  override fun toJson(writer: JsonWriter, value_: GspSearchV2Response.Suggestions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("suggestion")
    stringAdapter.toJson(writer, value_.suggestion)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GspSearchV2Response.Suggestions)"
}
