/*
 * Converts a Restriction to and from a JSON object with the keys components, labels and rules,
 * passing each value to an adapter that Moshi resolves once at construction. fromJson collects
 * fields into nullable locals in whatever order they arrive and builds the Restriction only after
 * the object closes. toJson writes all three keys in a fixed order.
 */
package com.valvilio.shopping.common.model

import com.valvilio.shopping.common.model.Restriction.Components
import com.valvilio.shopping.common.model.Restriction.Label
import com.valvilio.shopping.common.model.Restriction.Rule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RestrictionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Restriction>() {
  /**
   * selectName returns the position of a matching key in this list, so the numbered branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "components",
      "labels",
      "rules",
  )

  private val componentsAdapter: JsonAdapter<Components> =
      moshi.adapter(Components::class.java, emptySet(), "components")

  private val labelsAdapter: JsonAdapter<List<Label>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Label::class.java), emptySet(), "labels")

  private val rulesAdapter: JsonAdapter<List<Rule>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Rule::class.java), emptySet(), "rules")

  /**
   * Capacity 33 is the exact length of the result: 21 for the prefix, 11 for the type name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Restriction").append(')') }

  override fun fromJson(reader: JsonReader): Restriction {
    var components: Components? = null
    var labels: List<Label>? = null
    var rules: List<Rule>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> components = componentsAdapter.fromJson(reader)
        1 -> labels = labelsAdapter.fromJson(reader)
        2 -> rules = rulesAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys give -1, and both the name and its whole value, nested or not, are
          // skipped so the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Restriction(
        components = components,
        labels = labels,
        rules = rules,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Restriction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("components")
    componentsAdapter.toJson(writer, value_.components)
    writer.name("labels")
    labelsAdapter.toJson(writer, value_.labels)
    writer.name("rules")
    rulesAdapter.toJson(writer, value_.rules)
    writer.endObject()
  }
}
