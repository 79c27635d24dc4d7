/*
 * Reads and writes SourceConfig as a JSON object with the keys source, count and repeat, using
 * string and int adapters taken from the Moshi instance passed in. fromJson reads the object in
 * one pass, matching each name to an index in options, and builds the result only after endObject,
 * so each of the three keys must be present. toJson writes the three keys in a fixed order.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SourceConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SourceConfig>() {
  /**
   * selectName returns the position in this list, so the order here must match the when branches
   * 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("source", "count", "repeat")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "source")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "count")

  public override fun fromJson(reader: JsonReader): SourceConfig {
    var source: String? = null
    var count: Int? = null
    var repeat: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for a known key throws unexpectedNull at once, while a key that never appears
      // throws missingProperty only after the object is closed; a repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source",
            reader)
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        2 -> repeat = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeat", "repeat",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SourceConfig(
        source = source ?: throw Util.missingProperty("source", "source", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader),
        repeat = repeat ?: throw Util.missingProperty("repeat", "repeat", reader)
    )
  }

  /**
   * A null value throws here, so callers that may pass null need the nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, `value`: SourceConfig?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("repeat")
    intAdapter.toJson(writer, value.repeat)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SourceConfig").append(')')
  }
}
