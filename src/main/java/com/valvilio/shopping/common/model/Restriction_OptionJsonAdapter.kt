/*
 * Converts Restriction.Option to and from a JSON object with the keys name and action, reading
 * name through Moshi's adapter for RAMultiLang and action as a string. Reading accepts the keys in
 * any order and leaves a key that never appears as null. Writing names both keys in a fixed order
 * and hands each value, null included, to its adapter.
 */
package com.valvilio.shopping.common.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.valvilio.rakutenapi.model.RAMultiLang

public class Restriction_OptionJsonAdapter(moshi: Moshi) : JsonAdapter<Restriction.Option>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "action")

  private val nameAdapter: JsonAdapter<RAMultiLang> = moshi.adapter<RAMultiLang>(RAMultiLang::class.java,
      kotlin.collections.emptySet(), "name")

  private val actionAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      kotlin.collections.emptySet(), "action")

  override fun fromJson(reader: JsonReader): Restriction.Option? {
    reader.beginObject()
    var name: RAMultiLang? = null
    var action: String? = null
    whileLoop@ while (reader.hasNext()) {
      // Each key is matched by its index in options, so the branch numbers must follow that list's
      // order; a key given twice keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> name = nameAdapter.fromJson(reader)
        1 -> action = actionAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Restriction.Option(
        name = name,
        action = action
    )
  }

  override fun toJson(writer: JsonWriter, value_: Restriction.Option?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  /**
   * Capacity 40 is exactly the text's length: 21 prefix characters, 18 for the type name and one
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Restriction.Option").append(')') }
}
