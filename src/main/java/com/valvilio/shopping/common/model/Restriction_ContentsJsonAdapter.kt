/*
 * Maps Restriction.Contents, a wrapper around one optional string, to and from a JSON object with
 * a single value key; other keys are skipped on read.
 */
package com.valvilio.shopping.common.model

import com.valvilio.shopping.common.model.Restriction.Contents
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Restriction_ContentsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Contents>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("Restriction.Contents").append(')') }

  override fun fromJson(reader: JsonReader): Contents {
    // Stays null when the object has no value key, so {} decodes to Contents(value = null).
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Contents(
        value = value,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Contents?) {
    // The root must be non-null, while value itself may be null and is passed to the string
    // adapter as it is.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
