/*
 * Reads and writes Restriction.Rule as a JSON object of nine keys, from ruleId through
 * isIncludeInResult. Each key is matched by its position in options and its value is decoded by
 * one of seven nested adapters created once from the Moshi instance; keys with the same Java type
 * share one adapter, which is why nine keys need only seven adapters. Missing keys leave their
 * fields null and unknown keys are skipped with their values. Writing names all nine keys in the
 * order of options and passes each value, null included, to its adapter.
 */
package com.valvilio.shopping.common.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.valvilio.rakutenapi.model.RAMultiLang

public class Restriction_RuleJsonAdapter(moshi: Moshi) : JsonAdapter<Restriction.Rule>() {
  /**
   * Positions in this list are the numbers matched in fromJson, so inserting or reordering a name
   * means renumbering every later branch; for example exceptionCategoryIds is position 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ruleId", "type", "description", "frequency",
      "isEnabled", "labelIds", "exceptionCategoryIds", "components", "isIncludeInResult")

  private val ruleIdAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaObjectType,
      kotlin.collections.emptySet(), "ruleId")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      kotlin.collections.emptySet(), "type")

  private val descriptionAdapter: JsonAdapter<RAMultiLang> =
      moshi.adapter<RAMultiLang>(RAMultiLang::class.java, kotlin.collections.emptySet(), "description")

  private val frequencyAdapter: JsonAdapter<Restriction.Frequency> =
      moshi.adapter<Restriction.Frequency>(Restriction.Frequency::class.java,
      kotlin.collections.emptySet(), "frequency")

  /**
   * Boxed Boolean rather than primitive, matching the nullable fields; this adapter also serves
   * isIncludeInResult.
   */
  private val isEnabledAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaObjectType,
      kotlin.collections.emptySet(), "isEnabled")

  /**
   * Also decodes and encodes exceptionCategoryIds, which has the same List<String> type.
   */
  private val labelIdsAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      kotlin.collections.emptySet(), "labelIds")

  private val componentsAdapter: JsonAdapter<List<Restriction.Component>> =
      moshi.adapter<List<Restriction.Component>>(Types.newParameterizedType(List::class.java, Restriction.Component::class.java),
      kotlin.collections.emptySet(), "components")

  override fun fromJson(reader: JsonReader): Restriction.Rule? {
    reader.beginObject()
    var ruleId: Int? = null
    var type: String? = null
    var description: RAMultiLang? = null
    var frequency: Restriction.Frequency? = null
    var isEnabled: Boolean? = null
    var labelIds: List<String>? = null
    var exceptionCategoryIds: List<String>? = null
    var components: List<Restriction.Component>? = null
    var isIncludeInResult: Boolean? = null
    // A key given twice overwrites its earlier value, since each branch simply reassigns its
    // variable.
    whileLoop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> ruleId = ruleIdAdapter.fromJson(reader)
        1 -> type = typeAdapter.fromJson(reader)
        2 -> description = descriptionAdapter.fromJson(reader)
        3 -> frequency = frequencyAdapter.fromJson(reader)
        4 -> isEnabled = isEnabledAdapter.fromJson(reader)
        5 -> labelIds = labelIdsAdapter.fromJson(reader)
        6 -> exceptionCategoryIds = labelIdsAdapter.fromJson(reader)
        7 -> components = componentsAdapter.fromJson(reader)
        8 -> isIncludeInResult = isEnabledAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The Rule is built even when no known key was read, in which case every field is null.
    return Restriction.Rule(
        ruleId = ruleId,
        type = type,
        description = description,
        frequency = frequency,
        isEnabled = isEnabled,
        labelIds = labelIds,
        exceptionCategoryIds = exceptionCategoryIds,
        components = components,
        isIncludeInResult = isIncludeInResult
    )
  }

  override fun toJson(writer: JsonWriter, value_: Restriction.Rule?) {
    // Throwing before beginObject means a null rule leaves nothing partly written by this call.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ruleId")
    ruleIdAdapter.toJson(writer, value_.ruleId)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.name("frequency")
    frequencyAdapter.toJson(writer, value_.frequency)
    writer.name("isEnabled")
    isEnabledAdapter.toJson(writer, value_.isEnabled)
    writer.name("labelIds")
    labelIdsAdapter.toJson(writer, value_.labelIds)
    writer.name("exceptionCategoryIds")
    labelIdsAdapter.toJson(writer, value_.exceptionCategoryIds)
    writer.name("components")
    componentsAdapter.toJson(writer, value_.components)
    writer.name("isIncludeInResult")
    isEnabledAdapter.toJson(writer, value_.isIncludeInResult)
    writer.endObject()
  }

  /**
   * Capacity 38 fits the text exactly: 21 prefix characters, 16 for the type name and the
   * parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Restriction.Rule").append(')') }
}
