/*
 * Converts ErrorDetails to and from JSON with Moshi and treats every field as optional. fromJson
 * loops over the object's keys, sending code and message through one shared String adapter and
 * details through a List<ErrorField> adapter. It skips unknown keys, then builds the object from
 * whatever values it saw. toJson writes the three keys in the same order as the options table.
 */
package com.valvilio.rakutenapi.model.browsinghistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ErrorDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorDetails>() {
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("code", "message", "details")

  /**
   * One adapter serves both code and message; the trailing name only labels it in Moshi's error
   * messages.
   */
  @JvmField
  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

  @JvmField
  public val detailsAdapter: JsonAdapter<List<ErrorField>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, ErrorField::class.java), emptySet(), "details")

  public override fun toString(): String =
      "GeneratedJsonAdapter(ErrorDetails)"

  public override fun fromJson(reader: JsonReader): ErrorDetails {
    var code: String? = null
    var message: String? = null
    var details: List<ErrorField>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> code = this.stringAdapter.fromJson(reader)
        1 -> message = this.stringAdapter.fromJson(reader)
        // A missing or null details key leaves the list null, which ErrorDetails.toString then
        // prints as null.
        2 -> details = this.detailsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ErrorDetails(
        code = code,
        message = message,
        details = details
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ErrorDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    this.stringAdapter.toJson(writer, value_.code)
    writer.name("message")
    this.stringAdapter.toJson(writer, value_.message)
    writer.name("details")
    this.detailsAdapter.toJson(writer, value_.details)
    writer.endObject()
  }
}
