/*
 * Converts ShopItemResponse.Component, an object with a nested Definition, an optional numeric id
 * and two strings, to and from JSON. All four properties are optional: absent keys stay null and
 * unknown keys are skipped.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse.Component
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse.Definition

public class ShopItemResponse_ComponentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Component>() {
  private val options: JsonReader.Options = JsonReader.Options.of("definition", "id", "page", "type")

  private val definitionAdapter: JsonAdapter<Definition> = moshi.adapter(Definition::class.java,
      emptySet(), "definition")

  /**
   * Uses the boxed Java Integer type, which matches the nullable Int? of id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(),
      "id")

  /**
   * Serves both page and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "page")

  override fun toString(): String = "GeneratedJsonAdapter(ShopItemResponse.Component)"

  override fun fromJson(reader: JsonReader): Component {
    var definition: Definition? = null
    var id: Int? = null
    var page: String? = null
    var type: String? = null
    // Since nothing is required, {} produces a Component with every property null, and
    // {"id":3,"page":"p"} gives id 3, page "p", and null definition and type.
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      0 -> definition = definitionAdapter.fromJson(reader)
      1 -> id = nullableIntAdapter.fromJson(reader)
      2 -> page = stringAdapter.fromJson(reader)
      3 -> type = stringAdapter.fromJson(reader)
      else -> Unit
      }
    }
    reader.endObject()
    return Component(
       definition = definition,
       id = id,
       page = page,
       type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: Component?) {
    // A null Component is refused and must be written through nullSafe(); otherwise all four names
    // are written in options order.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("definition")
    definitionAdapter.toJson(writer, value_.definition)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("page")
    stringAdapter.toJson(writer, value_.page)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
