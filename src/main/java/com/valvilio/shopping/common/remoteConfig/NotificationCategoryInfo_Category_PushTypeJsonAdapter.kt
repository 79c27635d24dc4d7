/*
 * Maps NotificationCategoryInfo.Category.PushType to and from a JSON object holding the keys
 * "name" and "pushTypeId", both read and written through one String adapter. Unknown keys are
 * skipped on input, and a missing key leaves its field null.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class NotificationCategoryInfo_Category_PushTypeJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationCategoryInfo.Category.PushType>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "pushTypeId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The capacity of 64 is the exact length: 21 for the prefix, 42 for the dotted type name and one
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("NotificationCategoryInfo.Category.PushType").append(
      ')') }

  public override fun fromJson(reader: JsonReader): NotificationCategoryInfo.Category.PushType {
    var name: String? = null
    var pushTypeId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> name = stringAdapter.fromJson(reader)
        // pushTypeId is read as a String through the same adapter as name.
        1 -> pushTypeId = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return NotificationCategoryInfo.Category.PushType(
        name = name,
        pushTypeId = pushTypeId
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: NotificationCategoryInfo.Category.PushType?) {
    // A null value is rejected instead of being written as JSON null. Callers who want null output
    // wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("pushTypeId")
    stringAdapter.toJson(writer, value_.pushTypeId)
    writer.endObject()
  }
}
