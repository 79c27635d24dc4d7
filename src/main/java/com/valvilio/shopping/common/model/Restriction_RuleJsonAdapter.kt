package com.valvilio.shopping.common.model

import Dc.A_2
import Dc.E_2
import Dc.I_2
import Dc.s_2
import Dc.v_2
import com.valvilio.rakutenapi.model.RAMultiLang

public class Restriction_RuleJsonAdapter(moshi: E_2) : s_2<Restriction.Rule>() {
  /**
   * Nine names map to indices 0 through 8 in the branches below; exceptionCategoryIds and
   * isIncludeInResult have no adapter of their own.
   */
  private val options: v_2.a_2 = v_2.a_2.a("ruleId", "type", "description", "frequency",
      "isEnabled", "labelIds", "exceptionCategoryIds", "components", "isIncludeInResult")

  private val ruleIdAdapter: s_2<Int> = moshi.a<Int>(Int::class.javaObjectType,
      kotlin.collections.emptySet(), "ruleId")

  private val typeAdapter: s_2<String> = moshi.a<String>(String::class.java,
      kotlin.collections.emptySet(), "type")

  private val descriptionAdapter: s_2<RAMultiLang> =
      moshi.a<RAMultiLang>(RAMultiLang::class.java, kotlin.collections.emptySet(), "description")

  private val frequencyAdapter: s_2<Restriction.Frequency> =
      moshi.a<Restriction.Frequency>(Restriction.Frequency::class.java,
      kotlin.collections.emptySet(), "frequency")

  /**
   * Shared by isEnabled and isIncludeInResult; the name passed is only the one used when the
   * adapter is requested.
   */
  private val isEnabledAdapter: s_2<Boolean> = moshi.a<Boolean>(Boolean::class.javaObjectType,
      kotlin.collections.emptySet(), "isEnabled")

  /**
   * Also reused for exceptionCategoryIds, since both are lists of strings.
   */
  private val labelIdsAdapter: s_2<List<String>> =
      moshi.a<List<String>>(I_2.d(List::class.java, String::class.java),
      kotlin.collections.emptySet(), "labelIds")

  private val componentsAdapter: s_2<List<Restriction.Component>> =
      moshi.a<List<Restriction.Component>>(I_2.d(List::class.java, Restriction.Component::class.java),
      kotlin.collections.emptySet(), "components")

  override fun a(reader: v_2): Restriction.Rule? {
    reader.h()
    var ruleId: Int? = null
    var type: String? = null
    var description: RAMultiLang? = null
    var frequency: Restriction.Frequency? = null
    var isEnabled: Boolean? = null
    var labelIds: List<String>? = null
    var exceptionCategoryIds: List<String>? = null
    var components: List<Restriction.Component>? = null
    var isIncludeInResult: Boolean? = null
    // An unknown key is skipped by name and value so the next key can be read; a repeated key
    // keeps its last value.
    whileLoop@ while (reader.t()) {
      when (reader.c0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.g0()
          reader.h0()
        }
        0 -> ruleId = ruleIdAdapter.a(reader)
        1 -> type = typeAdapter.a(reader)
        2 -> description = descriptionAdapter.a(reader)
        3 -> frequency = frequencyAdapter.a(reader)
        4 -> isEnabled = isEnabledAdapter.a(reader)
        5 -> labelIds = labelIdsAdapter.a(reader)
        // Reads with the list-of-strings adapter shared with labelIds.
        6 -> exceptionCategoryIds = labelIdsAdapter.a(reader)
        7 -> components = componentsAdapter.a(reader)
        // Reads with the same Boolean adapter as isEnabled.
        8 -> isIncludeInResult = isEnabledAdapter.a(reader)
      }
    }
    reader.k()
    // Any key absent from the input stays null in the Rule.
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

  /**
   * All nine keys are always written, nulls included; a null value itself is rejected up front.
   */
  override fun e(writer: A_2, value_: Restriction.Rule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.h()
    writer.u("ruleId")
    ruleIdAdapter.e(writer, value_.ruleId)
    writer.u("type")
    typeAdapter.e(writer, value_.type)
    writer.u("description")
    descriptionAdapter.e(writer, value_.description)
    writer.u("frequency")
    frequencyAdapter.e(writer, value_.frequency)
    writer.u("isEnabled")
    isEnabledAdapter.e(writer, value_.isEnabled)
    writer.u("labelIds")
    labelIdsAdapter.e(writer, value_.labelIds)
    writer.u("exceptionCategoryIds")
    // Written with the labelIds adapter, matching the read side.
    labelIdsAdapter.e(writer, value_.exceptionCategoryIds)
    writer.u("components")
    componentsAdapter.e(writer, value_.components)
    writer.u("isIncludeInResult")
    isEnabledAdapter.e(writer, value_.isIncludeInResult)
    writer.n()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Restriction.Rule").append(')') }
}
