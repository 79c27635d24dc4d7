/*
 * Reads and writes Label.Message. Its property enUS is stored under the JSON key en_US, while
 * value keeps its own name. Both are nullable strings handled by one String adapter, and the
 * options list fixes the index each key is matched to.
 */
package com.valvilio.rakutenapi.model.addon

import com.valvilio.rakutenapi.model.addon.Label.Message

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class Label_MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("en_US", "value")

  @JvmField
  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "enUS")

  /**
   * The locals start as null, so a message missing either key still builds, and a repeated key
   * keeps the last value read.
   */
  public override fun fromJson(reader: JsonReader): Message? {
    var enUS: String? = null
    var value: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is en_US and index 1 is value. Any other name gives -1 and is skipped with its
      // value.
      when (reader.selectName(options)) {
        0 -> enUS = stringAdapter.fromJson(reader)
        1 -> value = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Message(
        enUS = enUS,
        value = value
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Message?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // The key written is en_US, not the property name enUS, which keeps the output readable by
    // fromJson.
    writer.name("en_US")
    stringAdapter.toJson(writer, value_.enUS)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * The capacity of 35 is 21 for "GeneratedJsonAdapter(", 13 for "Label.Message" and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String =
      buildString(35) {
          append("GeneratedJsonAdapter(")
          append("Label.Message")
          append(')') } }
