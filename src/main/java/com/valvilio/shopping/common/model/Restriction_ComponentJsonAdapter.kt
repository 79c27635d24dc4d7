/*
 * Maps a Restriction.Component to and from a JSON object with id, page, type and a nested
 * definition, which is handed to the ComponentDefinition adapter that Moshi supplies. Missing keys
 * leave the matching property null and unknown keys are skipped. toJson writes all four keys in a
 * fixed order.
 */
package com.valvilio.shopping.common.model

import com.valvilio.shopping.common.model.Restriction.Component
import com.valvilio.shopping.common.model.Restriction.ComponentDefinition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Restriction_ComponentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Component>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "page", "type", "definition")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  /**
   * page and type both use this String adapter.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "page")

  private val definitionAdapter: JsonAdapter<ComponentDefinition?> = moshi.adapter(ComponentDefinition::class.java, emptySet(),
      "definition")

  /**
   * Capacity 43 is made of 21 prefix characters, 21 for Restriction.Component and one parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("Restriction.Component").append(')') }

  override fun fromJson(reader: JsonReader): Component {
    var id: Int? = null
    var page: String? = null
    var type: String? = null
    var definition: ComponentDefinition? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The selectName order is 0 for id, 1 for page, 2 for type and 3 for definition, and a key
        // repeated in the input overwrites the earlier value.
        0 -> id = integerAdapter.fromJson(reader)
        1 -> page = stringAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader)
        3 -> definition = definitionAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Component(
        id = id,
        page = page,
        type = type,
        definition = definition,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Component?) {
    // Only the root must be non-null. Callers holding a nullable Component have to wrap this
    // adapter with nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("page")
    stringAdapter.toJson(writer, value_.page)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("definition")
    definitionAdapter.toJson(writer, value_.definition)
    writer.endObject()
  }
}
