/*
 * Converts Restriction.Title to and from a JSON object with the single string key value. Reading
 * skips any other key and leaves value null when the key is absent; writing throws on a null Title
 * and otherwise names the value key and passes its value to the string adapter.
 */
package com.valvilio.shopping.common.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

public class Restriction_TitleJsonAdapter(moshi: Moshi) : JsonAdapter<Restriction.Title>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val valueAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      kotlin.collections.emptySet(), "value")

  override fun fromJson(reader: JsonReader): Restriction.Title? {
    reader.beginObject()
    var value: String? = null
    whileLoop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> value = valueAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Restriction.Title(
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value_: Restriction.Title?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * Capacity 39 matches the text: 21 prefix characters, 17 for the type name and the parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Restriction.Title").append(')') }
}
