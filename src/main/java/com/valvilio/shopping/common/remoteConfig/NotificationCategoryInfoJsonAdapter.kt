/*
 * Converts NotificationCategoryInfo to and from a JSON object whose only recognised key is
 * "categoryList". Each element of that list goes to the Category list adapter that the supplied
 * Moshi resolves, so nested categories and their push types are parsed by their own adapters.
 * Reading ignores unknown keys, and writing always emits the one key.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class NotificationCategoryInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationCategoryInfo>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("categoryList")

  private val categoryListAdapter: JsonAdapter<List<NotificationCategoryInfo.Category>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NotificationCategoryInfo.Category::class.java),
      emptySet(), "categoryList")

  /**
   * The capacity of 46 equals the output length: 21 characters for the prefix, 24 for the type
   * name and one for the parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NotificationCategoryInfo").append(')') }

  public override fun fromJson(reader: JsonReader): NotificationCategoryInfo {
    var categoryList: List<NotificationCategoryInfo.Category>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If the key is missing, categoryList stays null. If the key is repeated, the later value
        // overwrites the earlier one.
        0 -> categoryList = categoryListAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return NotificationCategoryInfo(
        categoryList = categoryList
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationCategoryInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryList")
    categoryListAdapter.toJson(writer, value_.categoryList)
    writer.endObject()
  }
}
