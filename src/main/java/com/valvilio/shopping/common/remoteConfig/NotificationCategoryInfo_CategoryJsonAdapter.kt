/*
 * Reads and writes NotificationCategoryInfo.Category as a JSON object with five keys. Each key is
 * routed, by its index in options, to a child adapter obtained once from Moshi at construction.
 * Reading starts every field as null, fills only the keys present, skips unknown ones and builds
 * the Category after the closing brace. Writing emits all five keys in a fixed order, whether or
 * not their values are null.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class NotificationCategoryInfo_CategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationCategoryInfo.Category>() {
  /**
   * The position of each name here is the index that selectName returns. Reordering this list
   * requires reordering the when branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "isVisible",
      "categoryName", "description", "pushType")

  private val categoryIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "categoryId")

  private val isVisibleAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isVisible")

  /**
   * This one String adapter serves both categoryName and description, even though it was requested
   * with the name "categoryName".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "categoryName")

  private val pushTypeListAdapter:
      JsonAdapter<List<NotificationCategoryInfo.Category.PushType>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NotificationCategoryInfo.Category.PushType::class.java),
      emptySet(), "pushType")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("NotificationCategoryInfo.Category").append(')') }

  public override fun fromJson(reader: JsonReader): NotificationCategoryInfo.Category {
    var categoryId: Int? = null
    var isVisible: Boolean? = null
    var categoryName: String? = null
    var description: String? = null
    var pushType: List<NotificationCategoryInfo.Category.PushType>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> categoryId = categoryIdAdapter.fromJson(reader)
        1 -> isVisible = isVisibleAdapter.fromJson(reader)
        2 -> categoryName = stringAdapter.fromJson(reader)
        3 -> description = stringAdapter.fromJson(reader)
        4 -> pushType = pushTypeListAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Any key absent from the input reaches the constructor as null, so an empty object {} yields
    // a Category with all five fields null.
    return NotificationCategoryInfo.Category(
        categoryId = categoryId,
        isVisible = isVisible,
        categoryName = categoryName,
        description = description,
        pushType = pushType
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationCategoryInfo.Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryId")
    categoryIdAdapter.toJson(writer, value_.categoryId)
    writer.name("isVisible")
    isVisibleAdapter.toJson(writer, value_.isVisible)
    writer.name("categoryName")
    stringAdapter.toJson(writer, value_.categoryName)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("pushType")
    pushTypeListAdapter.toJson(writer, value_.pushType)
    writer.endObject()
  }
}
