/*
 * Converts ShopItemResponse.Rule to and from a JSON object with eight keys, among them a list of
 * Component objects, an RAMultiLang description and two string lists. Every property is nullable.
 * fromJson starts each local at null, assigns it only when its key appears, ignores unlisted keys
 * and passes all eight to the constructor after endObject. The six delegate adapters are built
 * once and reused, and decoding of lists and nested objects is left to whatever adapters Moshi
 * returns for those types.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("ktlint:standard:max-line-length")
class ShopItemResponse_RuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopItemResponse.Rule>() {
  /**
   * The when in fromJson relies on these positions: for example, index 4 is ruleId and index 7 is
   * exceptionCategoryIds. Inserting a name here shifts every later index.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "components",
      "description",
      "frequency",
      "isEnabled",
      "ruleId",
      "type",
      "labelIds",
      "exceptionCategoryIds",
    )

  /**
   * Types.newParameterizedType builds the List<Component> type at runtime, because a plain class
   * literal cannot carry the element type Moshi needs to pick the Component adapter.
   */
  private val nullableListOfComponentAdapter: JsonAdapter<List<ShopItemResponse.Component>?> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, ShopItemResponse.Component::class.java),
      emptySet(),
      "components",
    )

  private val nullableRAMultiLangAdapter: JsonAdapter<RAMultiLang?> =
    moshi.adapter(RAMultiLang::class.java, emptySet(), "description")

  /**
   * Also used for the "type" key, so one adapter serves both string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "frequency")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnabled")

  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "ruleId")

  /**
   * Serves both labelIds and exceptionCategoryIds; the "labelIds" label reflects only the first.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(),
      "labelIds",
    )

  override fun fromJson(reader: JsonReader): ShopItemResponse.Rule {
    var components: List<ShopItemResponse.Component>? = null
    var description: RAMultiLang? = null
    var frequency: String? = null
    var isEnabled: Boolean? = null
    var ruleId: Int? = null
    var type: String? = null
    var labelIds: List<String>? = null
    var exceptionCategoryIds: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> components = nullableListOfComponentAdapter.fromJson(reader)
        1 -> description = nullableRAMultiLangAdapter.fromJson(reader)
        2 -> frequency = nullableStringAdapter.fromJson(reader)
        3 -> isEnabled = nullableBooleanAdapter.fromJson(reader)
        4 -> ruleId = nullableIntAdapter.fromJson(reader)
        5 -> type = nullableStringAdapter.fromJson(reader)
        6 -> labelIds = nullableListOfStringAdapter.fromJson(reader)
        7 -> exceptionCategoryIds = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShopItemResponse.Rule(
      components = components,
      description = description,
      frequency = frequency,
      isEnabled = isEnabled,
      ruleId = ruleId,
      type = type,
      labelIds = labelIds,
      exceptionCategoryIds = exceptionCategoryIds,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShopItemResponse.Rule?) {
    // A null Rule throws here instead of being written as JSON null. Wrapping this adapter with
    // nullSafe() makes it emit null.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    // All eight names are written in options order, whether or not their values are null.
    writer.beginObject()
    writer.name("components")
    nullableListOfComponentAdapter.toJson(writer, value_.components)
    writer.name("description")
    nullableRAMultiLangAdapter.toJson(writer, value_.description)
    writer.name("frequency")
    nullableStringAdapter.toJson(writer, value_.frequency)
    writer.name("isEnabled")
    nullableBooleanAdapter.toJson(writer, value_.isEnabled)
    writer.name("ruleId")
    nullableIntAdapter.toJson(writer, value_.ruleId)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("labelIds")
    nullableListOfStringAdapter.toJson(writer, value_.labelIds)
    writer.name("exceptionCategoryIds")
    nullableListOfStringAdapter.toJson(writer, value_.exceptionCategoryIds)
    writer.endObject()
  }

  /**
   * 43 = 21 prefix characters + 21 for ShopItemResponse.Rule + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("ShopItemResponse.Rule").append(')')
  }
}
