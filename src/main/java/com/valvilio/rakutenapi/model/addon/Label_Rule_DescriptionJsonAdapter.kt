/*
 * Converts a Label.Rule.Description to and from a JSON object holding a single "value" string.
 * fromJson keeps only the "value" key and skips any other name along with its value. An object
 * without that key yields a Description whose value is null. toJson always writes the one key.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

//noinspection RedundantVisibilityModifier
class Label_Rule_DescriptionJsonAdapter(
    moshi: Moshi) : JsonAdapter<Label.Rule.Description>() {

  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "value")

  public override fun fromJson(reader: JsonReader): Label.Rule.Description {
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value = valueAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Label.Rule.Description(
        value = value
    )
  }

  /**
   * Callers that may pass null must use this adapter through nullSafe(), otherwise this throws
   * before anything is written.
   */
  public override fun toJson(writer: JsonWriter, value: Label.Rule.Description?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  public override fun toString(): String {
    val sb = StringBuilder(44)
    sb.append("GeneratedJsonAdapter(").append("Label.Rule.Description").append(')')
    return sb.toString()
  }
}
