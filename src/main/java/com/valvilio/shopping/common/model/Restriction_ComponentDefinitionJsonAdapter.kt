/*
 * Maps a ComponentDefinition to and from a JSON object with seven keys: nested contents and title
 * objects, a list of options and four optional flags. fromJson keeps every field null until its
 * key appears, so absent keys give null properties, a repeated key keeps its last value and
 * unknown keys are skipped. toJson refuses a null root and writes the seven keys in the order of
 * the options table.
 */
package com.valvilio.shopping.common.model

import com.valvilio.shopping.common.model.Restriction.ComponentDefinition
import com.valvilio.shopping.common.model.Restriction.Contents
import com.valvilio.shopping.common.model.Restriction.Option
import com.valvilio.shopping.common.model.Restriction.Title
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Restriction_ComponentDefinitionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ComponentDefinition>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "contents",
      "title",
      "options",
      "isIncludeInResult",
      "isShowProductTitle",
      "isShowProductDescription",
      "isShowAddToCartButton",
  )

  private val contentsAdapter: JsonAdapter<Contents?> = moshi.adapter(Contents::class.java, emptySet(), "contents")

  private val titleAdapter: JsonAdapter<Title?> = moshi.adapter(Title::class.java, emptySet(), "title")

  private val optionsAdapter: JsonAdapter<List<Option>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Option::class.java), emptySet(), "options")

  /**
   * One Boolean adapter serves all four flags because they share the boxed Boolean type. The field
   * name passed here is the first flag's, yet the adapter is reused for the other three.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isIncludeInResult")

  /**
   * Capacity 53 equals the length of the result: 21 prefix characters, 31 for the type name and
   * one closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("Restriction.ComponentDefinition").append(')') }

  override fun fromJson(reader: JsonReader): ComponentDefinition {
    var contents: Contents? = null
    var title: Title? = null
    // This local shadows the options property, which is why selectName below must use
    // this.options.
    var options: List<Option>? = null
    var isIncludeInResult: Boolean? = null
    var isShowProductTitle: Boolean? = null
    var isShowProductDescription: Boolean? = null
    var isShowAddToCartButton: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 to 6 follow the order of the options table, so reordering the table without the
      // branches would put values into the wrong fields.
      when (reader.selectName(this.options)) {
        0 -> contents = contentsAdapter.fromJson(reader)
        1 -> title = titleAdapter.fromJson(reader)
        2 -> options = optionsAdapter.fromJson(reader)
        3 -> isIncludeInResult = booleanAdapter.fromJson(reader)
        4 -> isShowProductTitle = booleanAdapter.fromJson(reader)
        5 -> isShowProductDescription = booleanAdapter.fromJson(reader)
        6 -> isShowAddToCartButton = booleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ComponentDefinition(
        contents = contents,
        title = title,
        options = options,
        isIncludeInResult = isIncludeInResult,
        isShowProductTitle = isShowProductTitle,
        isShowProductDescription = isShowProductDescription,
        isShowAddToCartButton = isShowAddToCartButton,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ComponentDefinition?) {
    // Only the root is refused when null; nullable fields inside it are still passed on to their
    // adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contents")
    contentsAdapter.toJson(writer, value_.contents)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("options")
    optionsAdapter.toJson(writer, value_.options)
    writer.name("isIncludeInResult")
    booleanAdapter.toJson(writer, value_.isIncludeInResult)
    writer.name("isShowProductTitle")
    booleanAdapter.toJson(writer, value_.isShowProductTitle)
    writer.name("isShowProductDescription")
    booleanAdapter.toJson(writer, value_.isShowProductDescription)
    writer.name("isShowAddToCartButton")
    booleanAdapter.toJson(writer, value_.isShowAddToCartButton)
    writer.endObject()
  }
}
