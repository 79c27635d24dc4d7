/*
 * Reads and writes GspSearchV2Response.PluginOutputs as a JSON object whose one mapped key is
 * requestId, using Moshi's String adapter. fromJson leaves requestId null when the key is absent
 * or null, and it skips every other key. toJson writes that single key back and throws on a null
 * object.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class GspSearchV2Response_PluginOutputsJsonAdapter(moshi: Moshi) : JsonAdapter<GspSearchV2Response.PluginOutputs>() {

  private val options: JsonReader.Options = JsonReader.Options.of("requestId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "requestId")

  override fun fromJson(reader: JsonReader): GspSearchV2Response.PluginOutputs {
    reader.beginObject()

    var requestId: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> requestId = stringAdapter.fromJson(reader)
        -1 -> {
          // selectName leaves an unmatched name unconsumed, so both the name and its value are
          // skipped here.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GspSearchV2Response.PluginOutputs(
           requestId
           )
  }

  override fun toJson(writer: JsonWriter, value_: GspSearchV2Response.PluginOutputs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value_.requestId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GspSearchV2Response.PluginOutputs)"
}
