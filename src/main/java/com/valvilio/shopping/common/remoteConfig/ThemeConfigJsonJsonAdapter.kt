/*
 * Reads and writes ThemeConfigJson, where every key is optional. Unlike ThemeConfigJsonAdapter,
 * fromJson never throws for a missing or null key. Absent keys stay null, and startTime and
 * endTime are kept as plain strings with no date parsing. toJson writes all four keys in a fixed
 * order.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ThemeConfigJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ThemeConfigJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("colorMode", "topHeaderImageUrl",
      "startTime", "endTime")

  /**
   * The boxed Integer type is used because colorMode is nullable.
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, setOf(),
      "colorMode")

  /**
   * One string adapter is shared by topHeaderImageUrl, startTime and endTime.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "topHeaderImageUrl")

  public override fun fromJson(reader: JsonReader): ThemeConfigJson {
    var colorMode: Int? = null
    var topHeaderImageUrl: String? = null
    var startTime: String? = null
    var endTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check, so a JSON null simply leaves the field null; a repeated key
        // keeps the last value.
        0 -> colorMode = integerAdapter.fromJson(reader)
        1 -> topHeaderImageUrl = stringAdapter.fromJson(reader)
        2 -> startTime = stringAdapter.fromJson(reader)
        3 -> endTime = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The result is built even from an empty object, giving four null fields.
    return ThemeConfigJson(
        colorMode = colorMode,
        topHeaderImageUrl = topHeaderImageUrl,
        startTime = startTime,
        endTime = endTime
    )
  }

  /**
   * Only the object itself must be non-null; its fields may all be null.
   */
  public override fun toJson(writer: JsonWriter, `value`: ThemeConfigJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("colorMode")
    integerAdapter.toJson(writer, value.colorMode)
    writer.name("topHeaderImageUrl")
    stringAdapter.toJson(writer, value.topHeaderImageUrl)
    writer.name("startTime")
    stringAdapter.toJson(writer, value.startTime)
    writer.name("endTime")
    stringAdapter.toJson(writer, value.endTime)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ThemeConfigJson").append(')')
  }
}
