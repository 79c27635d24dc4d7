/*
 * Reads and writes the apiHeader object of a search response, which holds three string fields and
 * a nested pluginOutputs object. Keys are matched by index against an options table, values go
 * into nullable locals, and unrecognised keys are skipped along with their values; toJson emits
 * all four keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GspSearchV2Response_ApiHeaderJsonAdapter(moshi: Moshi) :
    JsonAdapter<GspSearchV2Response.ApiHeader>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "message",
      "variation", "pluginOutputs")

  /**
   * One String adapter serves status, message and variation, and the name passed here refers only
   * to status.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val pluginOutputsAdapter: JsonAdapter<GspSearchV2Response.PluginOutputs> =
      moshi.adapter(GspSearchV2Response.PluginOutputs::class.java, emptySet(), "pluginOutputs")

  public override fun fromJson(reader: JsonReader): GspSearchV2Response.ApiHeader {
    var status: String? = null
    var message: String? = null
    var variation: String? = null
    var pluginOutputs: GspSearchV2Response.PluginOutputs? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 to 3 follow the order of the options table, so reordering that table without
      // changing these branches would put values into the wrong fields.
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader)
        1 -> message = stringAdapter.fromJson(reader)
        2 -> variation = stringAdapter.fromJson(reader)
        3 -> pluginOutputs = pluginOutputsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GspSearchV2Response.ApiHeader(
        status = status,
        message = message,
        variation = variation,
        pluginOutputs = pluginOutputs
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GspSearchV2Response.ApiHeader?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("variation")
    stringAdapter.toJson(writer, value_.variation)
    writer.name("pluginOutputs")
    pluginOutputsAdapter.toJson(writer, value_.pluginOutputs)
    writer.endObject()
  }

  /**
   * 51 is 21 characters of prefix, 29 for GspSearchV2Response.ApiHeader and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GspSearchV2Response.ApiHeader").append(')') }
}
