/*
 * Maps a Label.Rule to and from a JSON object with seven keys. The nested pieces go to adapters
 * for a list of Component, a Description, a list of Int and scalar types, all taken from the Moshi
 * instance at construction. fromJson collects each recognised key into a local, skips everything
 * else, and builds the Rule after the object ends, so absent keys become null. toJson writes all
 * seven keys in the same order as options.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

//noinspection RedundantVisibilityModifier
class Label_RuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<Label.Rule>() {

  /**
   * The order of these names is the contract with the when in fromJson: "components" is 0 through
   * "type" at 6, so inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "components",
      "description",
      "frequency",
      "isEnabled",
      "labelIds",
      "ruleId",
      "type",
  )

  private val componentsAdapter: JsonAdapter<List<Label.Rule.Component?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Label.Rule.Component::class.java), setOf(), "components")

  private val descriptionAdapter: JsonAdapter<Label.Rule.Description?> =
      moshi.adapter(Label.Rule.Description::class.java, setOf(), "description")

  /**
   * Shared by both the frequency and the type fields.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, setOf(), "frequency")

  /**
   * Boolean::class.javaObjectType asks for the boxed type, so the adapter can carry a null
   * isEnabled.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, setOf(), "isEnabled")

  private val labelIdsAdapter: JsonAdapter<List<Int?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      setOf(), "labelIds")

  private val ruleIdAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, setOf(), "ruleId")

  public override fun fromJson(reader: JsonReader): Label.Rule {
    var components: List<Label.Rule.Component?>? = null
    var description: Label.Rule.Description? = null
    var frequency: String? = null
    var isEnabled: Boolean? = null
    var labelIds: List<Int?>? = null
    var ruleId: Int? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> components = componentsAdapter.fromJson(reader)
        1 -> description = descriptionAdapter.fromJson(reader)
        2 -> frequency = stringAdapter.fromJson(reader)
        3 -> isEnabled = booleanAdapter.fromJson(reader)
        4 -> labelIds = labelIdsAdapter.fromJson(reader)
        5 -> ruleId = ruleIdAdapter.fromJson(reader)
        6 -> type = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Label.Rule(
        components = components,
        description = description,
        frequency = frequency,
        isEnabled = isEnabled,
        labelIds = labelIds,
        ruleId = ruleId,
        type = type
    )
  }

  /**
   * Null property values are still handed to the writer; whether they appear as JSON null depends
   * on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: Label.Rule?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("components")
    componentsAdapter.toJson(writer, value.components)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("frequency")
    stringAdapter.toJson(writer, value.frequency)
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value.isEnabled)
    writer.name("labelIds")
    labelIdsAdapter.toJson(writer, value.labelIds)
    writer.name("ruleId")
    ruleIdAdapter.toJson(writer, value.ruleId)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  public override fun toString(): String {
    val sb = StringBuilder(32)
    sb.append("GeneratedJsonAdapter(").append("Label.Rule").append(')')
    return sb.toString()
  }
}
