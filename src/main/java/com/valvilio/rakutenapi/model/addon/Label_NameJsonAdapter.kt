/*
 * Converts a Label.Name to and from a JSON object with the keys "en_US" and "value", and reads and
 * writes both through one String adapter. fromJson walks the object key by key, matches each key
 * against options by position, and builds the Name once the object closes. toJson writes both keys
 * in a fixed order.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

//noinspection RedundantVisibilityModifier
class Label_NameJsonAdapter(moshi: Moshi) :
    JsonAdapter<Label.Name>() {

  /**
   * Positions here pick the when branch in fromJson: index 0 fills enUS and index 1 fills value.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("en_US", "value")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, setOf(), "enUS")

  public override fun fromJson(reader: JsonReader): Label.Name {
    var enUS: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input overwrites the earlier value, so the last one wins; a key that
      // never appears leaves its field null.
      when (reader.selectName(options)) {
        0 -> enUS = stringAdapter.fromJson(reader)
        1 -> value = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Label.Name(
        enUS = enUS,
        value = value
    )
  }

  public override fun toJson(writer: JsonWriter, value: Label.Name?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("en_US")
    stringAdapter.toJson(writer, value.enUS)
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  public override fun toString(): String {
    val sb = StringBuilder(32)
    sb.append("GeneratedJsonAdapter(").append("Label.Name").append(')')
    return sb.toString()
  }
}
