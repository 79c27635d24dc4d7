/*
 * Converts between a JSON object with the keys liveEndTime and liveStartTime and a Duration. Each
 * value is handed to whatever Date adapter the supplied Moshi instance provides, so the date
 * format and any parse errors come from that adapter, not from this class.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Date

public class DurationJsonAdapter(moshi: Moshi) : JsonAdapter<Duration>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("liveEndTime", "liveStartTime")

  @JvmField
  public val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "liveEndTime")

  /**
   * A field missing from the JSON stays null, and a repeated key keeps its last value. Any other
   * key is skipped together with its value, so the reader stays lined up on the next name.
   */
  public override fun fromJson(reader: JsonReader): Duration? {
    var liveEndTime: Date? = null
    var liveStartTime: Date? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> liveEndTime = dateAdapter.fromJson(reader)
        1 -> liveStartTime = dateAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Duration(
        liveEndTime = liveEndTime,
        liveStartTime = liveStartTime
    )
  }

  /**
   * Writes both names in a fixed order. A null date becomes JSON null or is left out, according to
   * the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: Duration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("liveEndTime")
    dateAdapter.toJson(writer, value_.liveEndTime)
    writer.name("liveStartTime")
    dateAdapter.toJson(writer, value_.liveStartTime)
    writer.endObject()
  }

  /**
   * The capacity of 30 is the exact length: 21 for "GeneratedJsonAdapter(", 8 for "Duration" and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String =
      buildString(30) {
          append("GeneratedJsonAdapter(")
          append("Duration")
          append(')') } }
