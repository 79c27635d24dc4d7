/*
 * Converts ErrorField objects to and from JSON objects through Moshi, treating the "field" and
 * "reason" keys as nullable strings. Reading walks the object's keys once, matching each against a
 * prebuilt options table and skipping unknown keys, then builds ErrorField from what it found.
 * Writing always emits both keys in the same order, writing null values as they are.
 */
package com.valvilio.rakutenapi.model.browsinghistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

public class ErrorFieldJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorField>() {
  /**
   * The index of each name here is what selectName returns, so 0 must stay "field" and 1 "reason"
   * to match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("field", "reason")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "field")

  public override fun fromJson(reader: JsonReader): ErrorField {
    var field: String? = null
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A result of -1 means the key is not in options, so its name and value are both
          // consumed and unknown keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> field = stringAdapter.fromJson(reader)
        1 -> reason = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ErrorField(
        field = field,
        reason = reason
    )
  }

  public override fun toJson(writer: JsonWriter, value: ErrorField?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("field")
    stringAdapter.toJson(writer, value.field)
    writer.name("reason")
    stringAdapter.toJson(writer, value.reason)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ErrorField").append(')') }
}
