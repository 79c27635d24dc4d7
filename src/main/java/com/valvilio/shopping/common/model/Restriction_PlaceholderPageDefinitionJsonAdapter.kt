/*
 * Maps Restriction.PlaceholderPageDefinition to and from a JSON object with the keys id, title,
 * contents and options, handing each value to a nested adapter obtained once from the Moshi
 * instance at construction. Title and contents go through their own object adapters, options
 * through a list adapter for Restriction.Option elements, and id through a boxed integer adapter.
 * Keys absent from the input stay null in the result and unknown keys are skipped with their
 * values. Writing names all four keys in a fixed order and passes each value, null included, to
 * its adapter.
 */
package com.valvilio.shopping.common.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

public class Restriction_PlaceholderPageDefinitionJsonAdapter(moshi: Moshi) :
    JsonAdapter<Restriction.PlaceholderPageDefinition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "contents", "options")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType,
      kotlin.collections.emptySet(), "id")

  private val titleAdapter: JsonAdapter<Restriction.Title> =
      moshi.adapter<Restriction.Title>(Restriction.Title::class.java, kotlin.collections.emptySet(),
      "title")

  private val contentsAdapter: JsonAdapter<Restriction.Contents> =
      moshi.adapter<Restriction.Contents>(Restriction.Contents::class.java,
      kotlin.collections.emptySet(), "contents")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
   * List<Restriction.Option> rather than for a raw List.
   */
  private val optionsAdapter: JsonAdapter<List<Restriction.Option>> =
      moshi.adapter<List<Restriction.Option>>(Types.newParameterizedType(List::class.java, Restriction.Option::class.java),
      kotlin.collections.emptySet(), "options")

  override fun fromJson(reader: JsonReader): Restriction.PlaceholderPageDefinition? {
    reader.beginObject()
    var id: Int? = null
    var title: Restriction.Title? = null
    var contents: Restriction.Contents? = null
    var options: List<Restriction.Option>? = null
    whileLoop@ while (reader.hasNext()) {
      // The local variable options shadows the field, so this.options is required here to pass the
      // key table instead of the parsed list.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = idAdapter.fromJson(reader)
        1 -> title = titleAdapter.fromJson(reader)
        2 -> contents = contentsAdapter.fromJson(reader)
        3 -> options = optionsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Restriction.PlaceholderPageDefinition(
        id = id,
        title = title,
        contents = contents,
        options = options
    )
  }

  override fun toJson(writer: JsonWriter, value_: Restriction.PlaceholderPageDefinition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.`id`)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("contents")
    contentsAdapter.toJson(writer, value_.contents)
    writer.name("options")
    optionsAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  /**
   * Capacity 59 is the exact length: 21 prefix characters, 37 for the type name and one for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("Restriction.PlaceholderPageDefinition")
      append(')') }
}
