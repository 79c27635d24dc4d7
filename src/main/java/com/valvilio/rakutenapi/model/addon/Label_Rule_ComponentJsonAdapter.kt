/*
 * Reads and writes a Label.Rule.Component as a JSON object with "id", "page" and "type". An Int
 * adapter handles id, and one String adapter serves both page and type. fromJson gathers keys into
 * locals, ignores unrecognised ones, and constructs the Component after endObject, while toJson
 * emits the three keys in options order.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

//noinspection RedundantVisibilityModifier
class Label_Rule_ComponentJsonAdapter(moshi: Moshi) :
    JsonAdapter<Label.Rule.Component>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "page",
      "type",
  )

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "page")

  public override fun fromJson(reader: JsonReader): Label.Rule.Component {
    var id: Int? = null
    var page: String? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For input {"type":"a","id":3,"extra":1} the branches fire 2, 0, then -1, giving id 3, page
      // null and type "a"; key order in the input does not matter.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> page = stringAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Label.Rule.Component(
        id = id,
        page = page,
        type = type
    )
  }

  /**
   * Throws for a null Component because this adapter is not null-safe on its own.
   */
  public override fun toJson(writer: JsonWriter, value: Label.Rule.Component?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("page")
    stringAdapter.toJson(writer, value.page)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  public override fun toString(): String {
    val sb = StringBuilder(42)
    sb.append("GeneratedJsonAdapter(").append("Label.Rule.Component").append(')')
    return sb.toString()
  }
}
