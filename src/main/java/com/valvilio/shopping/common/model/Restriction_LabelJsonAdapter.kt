/*
 * Maps a Restriction.Label to and from a JSON object with eleven keys: numeric ids, two
 * multilingual texts held as RAMultiLang, several strings and flags, and a list of category id
 * strings. Five adapters are shared across fields by value type, so a new field of an existing
 * type needs only an options entry, a local, a when branch and a write in toJson. fromJson accepts
 * missing, repeated and unknown keys, and toJson writes all eleven keys in table order.
 */
package com.valvilio.shopping.common.model

import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.shopping.common.model.Restriction.Label
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Restriction_LabelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Label>() {
  /**
   * Indexes run from 0 to 10 in this order and the when in fromJson relies on it; labelId is 0 and
   * groupId is 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "labelId",
      "name",
      "message",
      "type",
      "searchFilterLevel",
      "isEnabled",
      "isVisibleToMerchant",
      "isVisibleToShopper",
      "rakutenCategoryIds",
      "icon",
      "groupId",
  )

  /**
   * Shared by labelId and groupId.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "labelId")

  /**
   * Shared by name and message, both decoded as RAMultiLang objects.
   */
  private val multiLangAdapter: JsonAdapter<RAMultiLang?> = moshi.adapter(RAMultiLang::class.java, emptySet(),
      "name")

  /**
   * Shared by type, searchFilterLevel and icon.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Shared by isEnabled, isVisibleToMerchant and isVisibleToShopper.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isEnabled")

  private val stringListAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "rakutenCategoryIds")

  /**
   * Capacity 39 is made of 21 prefix characters, 17 for Restriction.Label and one parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("Restriction.Label").append(')') }

  override fun fromJson(reader: JsonReader): Label {
    var labelId: Int? = null
    var name: RAMultiLang? = null
    var message: RAMultiLang? = null
    var type: String? = null
    var searchFilterLevel: String? = null
    var isEnabled: Boolean? = null
    var isVisibleToMerchant: Boolean? = null
    var isVisibleToShopper: Boolean? = null
    var rakutenCategoryIds: List<String>? = null
    var icon: String? = null
    var groupId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Branch 4 reads searchFilterLevel with the same string adapter as type, so only the index
        // decides which local receives a value.
        0 -> labelId = integerAdapter.fromJson(reader)
        1 -> name = multiLangAdapter.fromJson(reader)
        2 -> message = multiLangAdapter.fromJson(reader)
        3 -> type = stringAdapter.fromJson(reader)
        4 -> searchFilterLevel = stringAdapter.fromJson(reader)
        5 -> isEnabled = booleanAdapter.fromJson(reader)
        6 -> isVisibleToMerchant = booleanAdapter.fromJson(reader)
        7 -> isVisibleToShopper = booleanAdapter.fromJson(reader)
        8 -> rakutenCategoryIds = stringListAdapter.fromJson(reader)
        9 -> icon = stringAdapter.fromJson(reader)
        10 -> groupId = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are consumed name first and then value, so nested content does not leak
          // into the next pass of the loop.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Label(
        labelId = labelId,
        name = name,
        message = message,
        type = type,
        searchFilterLevel = searchFilterLevel,
        isEnabled = isEnabled,
        isVisibleToMerchant = isVisibleToMerchant,
        isVisibleToShopper = isVisibleToShopper,
        rakutenCategoryIds = rakutenCategoryIds,
        icon = icon,
        groupId = groupId,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Label?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("labelId")
    integerAdapter.toJson(writer, value_.labelId)
    writer.name("name")
    multiLangAdapter.toJson(writer, value_.name)
    writer.name("message")
    multiLangAdapter.toJson(writer, value_.message)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("searchFilterLevel")
    stringAdapter.toJson(writer, value_.searchFilterLevel)
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("isVisibleToMerchant")
    booleanAdapter.toJson(writer, value_.isVisibleToMerchant)
    writer.name("isVisibleToShopper")
    booleanAdapter.toJson(writer, value_.isVisibleToShopper)
    writer.name("rakutenCategoryIds")
    stringListAdapter.toJson(writer, value_.rakutenCategoryIds)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("groupId")
    integerAdapter.toJson(writer, value_.groupId)
    writer.endObject()
  }
}
