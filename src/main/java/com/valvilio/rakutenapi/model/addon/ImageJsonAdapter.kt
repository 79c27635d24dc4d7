/*
 * Reads and writes Image as a JSON object with the keys alt and location, using one String adapter
 * for both values. Reading tolerates missing and extra keys, while writing throws on a null Image.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("alt", "location")

  @JvmField
  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "alt")

  public override fun fromJson(reader: JsonReader): Image? {
    var alt: String? = null
    var location: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for alt and 1 for location, following the order in options. It
      // returns -1 for any other name, and then both the name and its value are discarded.
      when (reader.selectName(options)) {
        0 -> alt = stringAdapter.fromJson(reader)
        1 -> location = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Image(
        alt = alt,
        location = location
    )
  }

  /**
   * Throws instead of writing JSON null. A caller that needs to emit null must use the nullSafe()
   * wrapper named in the message.
   */
  public override fun toJson(writer: JsonWriter, value_: Image?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("alt")
    stringAdapter.toJson(writer, value_.alt)
    writer.name("location")
    stringAdapter.toJson(writer, value_.location)
    writer.endObject()
  }

  /**
   * The capacity of 27 is 21 for "GeneratedJsonAdapter(", 5 for "Image" and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String =
      buildString(27) {
          append("GeneratedJsonAdapter(")
          append("Image")
          append(')') } }
